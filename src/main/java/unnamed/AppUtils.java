/*
 * Keeps the application context in a static field; init must run before getContext or anything
 * that uses it.
 */
package unnamed;

import android.content.Context;

public final class AppUtils {

    public static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
