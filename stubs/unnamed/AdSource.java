// Stand-in for a third-party ad network's SDK, one per platform name: an ad id has an ad when the
// app or a test has put it into the inventory.
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdSource {

    public static final Set<String> inventory = ConcurrentHashMap.newKeySet();
    public static volatile boolean initialized;

    public final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public String getSourceType() {
        return sourceType;
    }

    /** A new ad, or null when the networks were not initialized or the ad id has no inventory. */
    public Object load(String adId) {
        return initialized && inventory.contains(adId) ? new Object() : null;
    }
}
