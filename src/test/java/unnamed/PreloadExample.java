package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's part: preloads two positions, then loads an ad of one of them.
 * Run it with {@code mvn -B -q test -Dtest=PreloadExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadExample {

    @Test
    public void run() {
        // The app must be initialized first, because the handler below takes its context from
        // AppUtils.
        AppUtils.init(RuntimeEnvironment.getApplication());

        PreLoadBean preload = new PreLoadBean();
        preload.adLoadQueueSize = 2;
        preload.positionList = List.of(AdTestSupport.position("1001", null), AdTestSupport.position("1002", "2002"));
        // The server hands out a fresh copy of this list on each request, so later edits here do
        // not reach a copy already served.
        AdServer.preloadList = preload;
        // Each position lists a CSJ and a GDT entry, each with its own ad id.
        AdTestSupport.config("1001", "CSJ", "csj-1001", "GDT", "gdt-1001");
        AdTestSupport.config("1002", "CSJ", "csj-1002", "GDT", "gdt-1002");
        // A network yields an ad only for an id in this set, and only once networks are
        // initialized. So position 1001 can be filled only by gdt-1001, and 1002 only by csj-1002.
        AdSource.inventory.addAll(List.of("gdt-1001", "csj-1002"));

        AdPreloadManager.getInstance().fetchPreloadConfigNow();

        XYAdHandler handler = new XYAdHandler(AppUtils.getContext(), new XYAdRequest("1001"), new AdEventCallback(),
            new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // The listener does not receive the ad, so it looks the loader up again from
                    // the hub by position config.
                    AdLoader ad = AdLoaderHub.getInstance().getLoader(AdServer.getPositionConfig("1001"), null, false, true);
                    System.out.println("loaded: position " + ad.getPosId() + ", platform " + ad.getSource().getSourceType()
                        + ", ad id " + ad.getAdId());
                }

                @Override
                public void onAdFailed(String msg) {
                    System.out.println("failed: " + msg);
                }
            });
        handler.load();

        for (String posId : List.of("1001", "1002")) {
            // The cache is checked for both positions, and a null lookup prints empty.
            AdLoader cached = AdLoaderHub.getCacheManager().getLoader(AdServer.getPositionConfig(posId), null, false, false);
            System.out.println("cache of " + posId + ": " + (cached == null ? "empty" : cached.getSource().getSourceType()
                + " " + cached.getAdId()));
        }
    }
}
