/*
 * The constructor builds one AdLoader for each config item that the platform filter keeps, in
 * config order. loadFrom walks that list from a given loader, skips what shouldSkip rejects, and
 * stops at the first ad that loads. Subclasses supply the skip, readiness and expiry rules, and
 * succeededLoader is the field callers read after load.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ads of one position, one platform after another, and hands on to {@link #nextLoader}
 * when none of them gets an ad.
 */
public abstract class BaseAdLoader {

    public String logPrefix;
    public String positionKey;
    public String positionTag;
    public final List<AdLoader> loaders = new ArrayList<>();
    public BaseAdLoader nextLoader;
    public final StringBuilder logBuilder = new StringBuilder();
    public AdLoader succeededLoader;

    public BaseAdLoader(AdSlot slot, PositionConfigBean bean) {
        positionKey = bean.adPosId;
        positionTag = getClass().getSimpleName();
        AdPlatformFilter filter = new AdPlatformFilter();
        // A config with no item list gives no loaders, so loading finds nothing and falls through
        // to the next loader.
        if (bean.adConfig != null) {
            for (PositionConfigBean.PositionConfigItem item : bean.adConfig) {
                if (!filter.shouldFilter(item)) {
                    loaders.add(new AdLoader(bean, item));
                }
            }
        }
    }

    public abstract void onActivityChanged(Activity activity, int event);

    public abstract boolean shouldSkip(AdLoader adLoader);

    public abstract boolean isExpired();

    public abstract boolean isReady();

    public void loadFrom(List<AdLoader> list, AdLoader from) {
        // indexOf gives -1 for null or for a loader not in the list, and max turns that into 0, so
        // loadFrom(list, null) starts at the front.
        for (int i = Math.max(list.indexOf(from), 0); i < list.size(); i++) {
            AdLoader adLoader = list.get(i);
            if (shouldSkip(adLoader)) {
                continue;
            }
            adLoader.load();
            onLoaderFinished(adLoader);
            // The first successful load ends the walk, so later platforms are never asked.
            if (adLoader.isLoadSucceeded()) {
                return;
            }
        }
    }

    public void onLoaderFinished(AdLoader adLoader) {
        if (succeededLoader == null) {
            succeededLoader = adLoader;
        }
    }

    public void load(AdLoader adLoader) {
        // Runs the next loader only while nothing has succeeded, and adopts its result, which may
        // be null.
        if (succeededLoader == null && nextLoader != null) {
            nextLoader.load(null);
            succeededLoader = nextLoader.succeededLoader;
        }
    }

    public void prepare(AdLoader adLoader, boolean reset) {
        // reset drops the earlier result so the same loader can be run again.
        if (reset) {
            succeededLoader = null;
        }
    }

    public void finish(AdLoader adLoader) {
        logBuilder.append(positionKey).append(succeededLoader != null);
    }
}
