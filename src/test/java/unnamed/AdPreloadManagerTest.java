/*
 * Robolectric tests of AdPreloadManager. They cover fetching the preload list and caching each
 * position, the scheduler's refill of emptied caches, when tasks are pushed or skipped, cached ads
 * delivered as reports, and one-time cleanup. Each test first resets the shared pools and the
 * manager's flags, because all of them are process-wide singletons. One test swaps the manager's
 * position lock by reflection to force two threads through its read side together.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.AdTestSupport.config;
import static unnamed.AdTestSupport.handler;
import static unnamed.AdTestSupport.position;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {

    private final AdPreloadManager manager = AdPreloadManager.getInstance();
    private final AdTestSupport.Recorder listener = new AdTestSupport.Recorder();

    @Before
    public void setUp() {
        AdTestSupport.resetSdk();
    }

    private static PreLoadBean preloadList(PreLoadBean.AdConfigBean... positions) {
        PreLoadBean preLoadBean = new PreLoadBean();
        preLoadBean.adLoadQueueSize = 2;
        preLoadBean.positionList = List.of(positions);
        return preLoadBean;
    }

    @Test
    public void preloadCachesEachPositionPassingOverABlockedOneAndStartsTheScheduler() {
        for (String adPosId : List.of("p1", "p2", "p3")) {
            config(adPosId, "CSJ", "csj-" + adPosId);
            AdSource.inventory.add("csj-" + adPosId);
        }
        // Loading p1 first puts its ad in the request pool, so the fetch passes over p1 and caches
        // only p2 and p3.
        handler("p1", listener).load();
        AdServer.preloadList = preloadList(position("p1", null), position("p2", "v2"), position("p3", null));

        manager.fetchPreloadConfigNow();

        assertFalse(AdLoaderHub.getCacheManager().hasLoader("p1"));
        assertTrue(AdLoaderHub.getCacheManager().hasLoader("p2"));
        assertTrue(AdLoaderHub.getCacheManager().hasLoader("p3"));
        assertTrue(manager.isPreloadRunning());
        // No position is left waiting once the fetch completes.
        assertTrue(manager.pendingAdConfigs.isEmpty());
    }

    @Test
    public void aFailedFetchCanBeTriedAgain() {
        config("p1", "CSJ", "csj-1");
        AdSource.inventory.add("csj-1");

        // preloadList is still null after the reset, so this fetch fails, and the assert checks
        // the manager is not left marked as loading before the retry.
        manager.fetchPreloadConfigNow();
        assertFalse(manager.isLoadingAds());
        AdServer.preloadList = preloadList(position("p1", null));
        manager.fetchPreloadConfigNow();

        assertTrue(AdLoaderHub.getCacheManager().hasLoader("p1"));
    }

    @Test
    public void theSchedulerRefillsAnEmptiedCacheWhereAutoPushIsOn() {
        config("p1", "CSJ", "csj-1").cacheEmptyAutoPush = true;
        config("p2", "CSJ", "csj-2");
        AdSource.inventory.addAll(List.of("csj-1", "csj-2"));
        AdServer.preloadList = preloadList(position("p1", null), position("p2", null));
        manager.fetchPreloadConfigNow();
        // These loads take both cached ads out, leaving empty lists that getEmptyPositions
        // reports.
        handler("p1", listener).load();
        handler("p2", listener).load();

        // Advances the main looper by one interval, which fires one scheduler round.
        ShadowLooper.idleMainLooper(PreloadScheduler.INTERVAL_MILLIS, TimeUnit.MILLISECONDS);

        assertTrue(AdLoaderHub.getCacheManager().hasLoader("p1"));
        // p2 stays empty because its config leaves cacheEmptyAutoPush off.
        assertFalse(AdLoaderHub.getCacheManager().hasLoader("p2"));
        // The refill has also finished and released the position.
        assertFalse(manager.isLoadingPosition("p1"));
    }

    @Test
    public void aFullCacheOrALoadingPositionIsNotPushedAndALoadTaskTakesTheCachedAd() {
        PositionConfigBean config = config("p1", "CSJ", "csj-1");
        config.cacheEmptyAutoPush = true;
        AdSource.inventory.add("csj-1");
        // The cache now holds one ad for p1.
        handler("p1", listener).preload();

        // Not pushed, since the cache is not empty.
        manager.pushAutoAd(new AdRequestTask(handler("p1", listener)));
        manager.addLoadingPosition("p1");
        // Skipped, since p1 is marked as loading.
        manager.pushAdTask(new AdRequestTask(handler("p1", listener)), false);
        manager.removeLoadingPosition("p1");
        // Pushed this time, and the load moves the cached ad into the request pool, as the two
        // asserts below show.
        manager.pushAdTask(new AdRequestTask(handler("p1", listener)), false);

        assertFalse(AdLoaderHub.getCacheManager().hasLoader("p1"));
        // Exactly one ad, because the skipped pushes added nothing.
        assertEquals(1, AdLoaderHub.getInstance().pool.get("p1").size());
    }

    /** Lets each of two threads finish its read before either goes on, as two threads at once may. */
    static class TwoReadersAtOnce extends ReentrantReadWriteLock {
        /**
         * Two parties, so the first thread to release its read lock waits until the second has
         * released too.
         */
        final CyclicBarrier bothRead = new CyclicBarrier(2);
        /**
         * Replaces the read lock that is handed out with one that waits at the barrier after
         * unlocking; a timeout or a broken barrier is swallowed, so a lone reader goes on after
         * two seconds.
         */
        final ReadLock readLock = new ReadLock(this) {
            @Override
            public void unlock() {
                super.unlock();
                try {
                    bothRead.await(2, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
            }
        };

        @Override
        public ReadLock readLock() {
            return readLock;
        }
    }

    @Test
    public void aPositionPushedFromTwoThreadsAtOnceIsLoadedOnce() throws Exception {
        config("p1", "CSJ", "csj-1");
        AdSource.inventory.add("csj-1");
        CountDownLatch otherPushReturned = new CountDownLatch(1);
        // onAdLoaded holds a push that is loading until the other push has returned, for at most
        // two seconds, so the two pushes overlap.
        XYAdHandler handler = new XYAdHandler(AppUtils.getContext(), new XYAdRequest("p1"), new AdEventCallback() {
            @Override
            public void onAdLoaded() {
                try {
                    otherPushReturned.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        }, listener);
        // positionLock is looked up as a public field, and the real lock is saved here and put
        // back in finally so later tests get it.
        Field positionLock = AdPreloadManager.class.getField("positionLock");
        positionLock.setAccessible(true);
        ReadWriteLock lock = manager.positionLock;
        positionLock.set(manager, new TwoReadersAtOnce());
        try {
            Runnable push = () -> {
                manager.pushAdTask(new AdRequestTask(handler), false);
                otherPushReturned.countDown();
            };
            Thread other = new Thread(push);
            other.start();
            // The test thread runs the same push as the other thread, so both race on p1.
            push.run();
            other.join();
        } finally {
            positionLock.set(manager, lock);
        }

        // Both pushes passed the read side together, yet only one ad reached the request pool.
        assertEquals(1, AdLoaderHub.getInstance().pool.get("p1").size());
    }

    @Test
    public void pushCachedAdReportsTheCachedAdElseTheRequestPoolsWhereAutoBiddingIsOn() {
        PositionConfigBean config = config("p1", "CSJ", "csj-1");
        AdSource.inventory.add("csj-1");
        handler("p1", listener).preload();
        AdLoader cached = AdLoaderHub.getCacheManager().getLoader(config, null, false, false);

        // With cacheNotEmptyAutoBidding off, nothing is reported.
        manager.pushCachedAd(handler("p1", listener));
        assertNull(listener.result);

        config.cacheNotEmptyAutoBidding = true;
        // With it on, the cached ad's fields are copied into an AdReportBean and delivered through
        // onAdResult.
        manager.pushCachedAd(handler("p1", listener));
        AdReportBean report = listener.result.getAdReportBean();
        assertEquals(List.of("p1", "CSJ", "csj-1"), List.of(report.getPosId(), report.getSourceType(), report.getAdId()));
        assertSame(cached.getExtra(), report.getExtra());
        // Load time and the loaded object carry over unchanged.
        assertEquals(cached.getStatisticsAdBean().getAdStatistics(), report.getAdStatistics());

        // This load moves the cached ad into the request pool, leaving the cache empty.
        handler("p1", listener).load();
        listener.result = null;
        manager.pushCachedAd(handler("p1", listener));
        // With the cache empty, the report comes from the request pool's ad, which is the same
        // object.
        assertSame(cached.getExtra(), listener.result.getAdReportBean().getExtra());
    }

    @Test
    public void cleanupEmptiesBothPoolsOnce() {
        config("p1", "CSJ", "csj-1");
        AdSource.inventory.add("csj-1");
        handler("p1", listener).load();
        handler("p1", listener).preload();

        // The first cleanup empties both pools.
        manager.startCleanup();
        assertFalse(AdLoaderHub.getInstance().isLoadBlocked("p1"));
        handler("p1", listener).preload();
        // The second cleanup does nothing, so the newly cached ad survives.
        manager.startCleanup();

        assertTrue(AdLoaderHub.getCacheManager().hasLoader("p1"));
    }
}
