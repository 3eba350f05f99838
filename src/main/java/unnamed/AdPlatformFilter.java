/*
 * Decides whether an ad configuration item is dropped because its platform is switched off in a
 * stored preferences set. shouldFilter reads the item's platform, asks isPlatformBlocked, and
 * builds a message when the item is blocked. Both methods time themselves and print the elapsed
 * milliseconds only when a fixed threshold is exceeded.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public class AdPlatformFilter implements AdItemFilter {

    public static final String TAG = decode("");

    public final boolean isPlatformBlocked(String platform) {
        long startTime = System.currentTimeMillis();
        // The key is the upper-cased platform name. A platform with no stored key defaults to
        // true, so it is not blocked. A null platform throws NullPointerException at toUpperCase.
        boolean blocked = !PreferenceUtils.getPreferences(decode("")).getBoolean(platform.toUpperCase(), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528961L) {
            System.out.println(elapsed + decode(""));
        }
        return blocked;
    }

    @Override
    public boolean shouldFilter(PositionConfigBean.PositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        boolean filtered;
        String platform = item.getAdPlatform();
        // The assignment inside the condition keeps the result for the return, so false is
        // returned unchanged when nothing is blocked.
        if (filtered = isPlatformBlocked(platform)) {
            decode("");
            decode("");
            String message = decode("") + platform + decode("") + item.getAdId();
            decode("");
            decode("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528961L) {
            System.out.println(elapsed + decode(""));
        }

        return filtered;
    }
}
