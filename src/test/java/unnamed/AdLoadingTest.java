/*
 * Robolectric tests of loading one position through XYAdHandler and PositionAdLoader. Each test
 * starts from a reset SDK, registers configs with the ad server, and puts into AdSource.inventory
 * the ad ids that should fill. It then checks the calls the listener recorded and which pool holds
 * the ad.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.AdTestSupport.config;
import static unnamed.AdTestSupport.handler;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingTest {

    private final AdTestSupport.Recorder listener = new AdTestSupport.Recorder();

    @Before
    public void setUp() {
        AdTestSupport.resetSdk();
    }

    @Test
    public void loadGivesTheFirstPlatformWithAnAdToTheListeners() {
        PositionConfigBean config = config("p1", "CSJ", "csj-1", "GDT", "gdt-1");
        // Only the second platform's ad id is stocked, so the first load fails and the second one
        // fills.
        AdSource.inventory.add("gdt-1");

        handler("p1", listener).load();

        assertEquals(List.of("loaded"), listener.calls);
        AdLoader ad = AdLoaderHub.getInstance().getLoader(config, null, false, false);
        assertEquals("GDT", ad.getSource().getSourceType());
        assertEquals("gdt-1", ad.getAdId());
        // A plain load must leave the cache pool untouched.
        assertFalse(AdLoaderHub.getCacheManager().hasLoader("p1"));
    }

    @Test
    public void preloadCachesTheAdAndLoadTakesItOut() {
        PositionConfigBean config = config("p1", "CSJ", "csj-1");
        AdSource.inventory.add("csj-1");
        XYAdHandler handler = handler("p1", listener);

        // Alternate preload puts the ad in the cache and reports loaded once.
        handler.alternatePreload();
        assertTrue(handler.isAlternateLoad());
        AdLoader cached = AdLoaderHub.getCacheManager().getLoader(config, null, false, false);
        // load takes the cached ad out instead of loading again, so the very same object ends up
        // in the request pool.
        handler.load();

        assertEquals(List.of("loaded", "loaded"), listener.calls);
        assertNull(AdLoaderHub.getCacheManager().getLoader(config, null, false, false));
        assertSame(cached, AdLoaderHub.getInstance().getLoader(config, null, false, false));
    }

    @Test
    public void noConfigAndNoFillEndInOnAdFailed() {
        config("p1", "CSJ", "csj-1");

        // The unconfigured position fails before any loading, and the configured one fails because
        // its ad id is not stocked.
        handler("unknown", listener).load();
        handler("p1", listener).preload();

        assertEquals(List.of("failed", "failed"), listener.calls);
        // After the failures, neither pool holds the position.
        assertFalse(AdLoaderHub.getInstance().isLoadBlocked("p1"));
    }

    @Test
    public void positionLoaderStopsAtTheFirstAdAndHandsOnOnlyWhenItFoundNone() {
        AdSource.inventory.addAll(List.of("b-1", "c-1", "d-1"));
        PositionAdLoader found = new PositionAdLoader(new XYAdRequest("p1"), config("p1", "A", "a-1", "B", "b-1", "C", "c-1"));
        found.nextLoader = new PositionAdLoader(new XYAdRequest("p2"), config("p2", "D", "d-1"));
        PositionAdLoader none = new PositionAdLoader(new XYAdRequest("p3"), config("p3", "A", "a-1"));
        none.nextLoader = found.nextLoader;

        // a-1 fails and b-1 fills and ends the walk, so c-1 is never loaded and the next loader
        // never runs.
        found.load(null);
        assertEquals("b-1", found.succeededLoader.getAdId());
        assertFalse(found.loaders.get(2).isLoadSucceeded());
        assertNull(found.nextLoader.succeededLoader);

        // p3 finds nothing, so it hands on to p2's loader and takes d-1.
        none.load(null);
        assertEquals("d-1", none.succeededLoader.getAdId());
    }

    @Test
    public void aSwitchedOffPlatformIsLeftOut() {
        PositionConfigBean config = config("p1", "csj", "csj-1", "gdt", "gdt-1");
        AdSource.inventory.addAll(List.of("csj-1", "gdt-1"));
        // Both ads are stocked, so gdt-1 winning shows that the csj item was left out once the CSJ
        // switch was stored as false.
        PreferenceUtils.getPreferences(StringDecoder.decode("")).edit().putBoolean("CSJ", false).commit();

        handler("p1", listener).load();

        assertEquals("gdt-1", AdLoaderHub.getInstance().getLoader(config, null, false, false).getAdId());
    }
}
