/*
 * Loader for one ad position that builds on BaseAdLoader. The constructor composes a log prefix
 * from the inherited position key and tag and the slot id. load runs the inherited loaders,
 * wrapped between prepare and finish only when a next loader is set, and then defers to the
 * superclass. This loader never skips or expires and always reports ready. It passes only
 * successful loader results up to the superclass.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class PositionAdLoader extends BaseAdLoader {

    public PositionAdLoader(AdSlot slot, PositionConfigBean bean) {
        super(slot, bean);
        // Reads positionKey and positionTag after the superclass constructor returns. getSlotId is
        // called on the slot, so a null slot throws here.
        logPrefix = decode("") + positionKey + decode("") + slot.getSlotId() + decode("") + positionTag + decode("");
    }

    @Override
    public void onActivityChanged(Activity activity, int event) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528942L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public void load(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String message = logPrefix + decode("");
        // Without a next loader the inherited loaders start directly. Otherwise the same adLoader
        // goes through prepare with false, then loadFrom, then finish, in that order.
        if (nextLoader == null) {
            loadFrom(loaders, adLoader);
        } else {
            logBuilder.append(decode(""));
            prepare(adLoader, false);
            loadFrom(loaders, adLoader);
            finish(adLoader);
        }

        // The superclass load runs after either branch, so its work always follows the local
        // loading.
        super.load(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528942L) {
            System.out.println(elapsed + decode(""));
        }
    }

    @Override
    public boolean shouldSkip(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528942L) {
            System.out.println(elapsed + decode(""));
        }
        // Never skipped, whatever the adLoader passed in.
        return false;
    }

    @Override
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528942L) {
            System.out.println(elapsed + decode(""));
        }
        // Never expires, so it never needs reloading on that ground.
        return false;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528942L) {
            System.out.println(elapsed + decode(""));
        }
        // Always reports ready, with no state checked.
        return true;
    }

    @Override
    public void onLoaderFinished(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Failed loads build only a message and are not passed to the superclass, so only
        // successes reach the superclass handling.
        if (adLoader.isLoadSucceeded()) {
            super.onLoaderFinished(adLoader);
        } else {
            String message = logPrefix + adLoader + decode("");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1733139528942L) {
            System.out.println(elapsed + decode(""));
        }
    }
}
