/*
 * Shared helpers for the ad tests. resetSdk puts process-wide state back to empty, config builds
 * and registers a position, position builds preload-list entries, and Recorder logs listener
 * calls. Order matters in resetSdk: the context is set before the SDK init that reads it, and the
 * manager's flags and queues are cleared along with the pools so that no earlier test's state
 * leaks in.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the ad tests share: a clean SDK after the app's init, configs, and a listener that records. */
final class AdTestSupport {

    static void resetSdk() {
        AppUtils.init(RuntimeEnvironment.getApplication());
        // Runs only in the first test of the process; later calls find the flag set and skip.
        AdSdkInitializer.initialize();
        AdServer.preloadList = null;
        AdServer.positionConfigs.clear();
        AdSource.inventory.clear();
        // Clears both the request pool and the cache pool.
        AdPoolManager.getInstance().cleanup();
        AdPreloadManager manager = AdPreloadManager.getInstance();
        manager.loadingAdsRunning.set(false);
        manager.preloadRunning.set(false);
        manager.cleanupStarted.set(false);
        manager.loadingPositions.clear();
        manager.pendingAdConfigs.clear();
    }

    static XYAdHandler handler(String adPosId, AdLoadListener listener) {
        return new XYAdHandler(AppUtils.getContext(), new XYAdRequest(adPosId), new AdEventCallback(), listener);
    }

    static PreLoadBean.AdConfigBean position(String adPosId, String vAdPosId) {
        PreLoadBean.AdConfigBean bean = new PreLoadBean.AdConfigBean();
        bean.adPosId = adPosId;
        bean.vAdPosId = vAdPosId;
        return bean;
    }

    /** A position's config, put into the ad server, with its platforms and ad ids in pairs. */
    static PositionConfigBean config(String adPosId, String... platformsAndAdIds) {
        PositionConfigBean config = new PositionConfigBean();
        config.adPosId = adPosId;
        config.adConfig = new ArrayList<>();
        // Arguments go in pairs, e.g. ("CSJ", "csj-1", "GDT", "gdt-1") gives two items in that
        // order; an odd count throws ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < platformsAndAdIds.length; i += 2) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.adPlatform = platformsAndAdIds[i];
            item.adId = platformsAndAdIds[i + 1];
            config.adConfig.add(item);
        }
        AdServer.putPositionConfig(config);
        return config;
    }

    /**
     * Records onAdLoaded and onAdFailed as strings in call order, and keeps only the latest
     * result.
     */
    static class Recorder extends AdLoadListener {
        final List<String> calls = new ArrayList<>();
        /**
         * Null until a result arrives; tests set it back to null to check the next one.
         */
        AdResult result;

        @Override
        public void onAdLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            calls.add("failed");
        }

        @Override
        public void onAdResult(AdResult adResult) {
            result = adResult;
        }
    }
}
