/*
 * Opens app-private SharedPreferences by name, and needs AppUtils initialized for its context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

    public static SharedPreferences getPreferences(String name) {
        return AppUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
