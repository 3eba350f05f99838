/*
 * schedule posts one delayed run on the main looper. Each run takes up to queueSize positions
 * whose cache list exists but is empty, pushes a task with a fresh handler for each one to the
 * preload manager, and then posts itself again, so once started the loop keeps going.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.List;

/**
 * Refills the cache: every interval it pushes a task for each position whose cache ran empty.
 */
public class PreloadScheduler {

    public static final long INTERVAL_MILLIS = 30_000L;
    public static final PreloadScheduler INSTANCE = new PreloadScheduler();

    public static PreloadScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(int queueSize) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<String> positions = AdLoaderHub.getCacheManager().getEmptyPositions();
            // With five empty positions and a queueSize of 2, only the first two in map order are
            // pushed this round.
            for (String adPosId : positions.subList(0, Math.min(queueSize, positions.size()))) {
                XYAdHandler handler = new XYAdHandler(AppUtils.getContext(), new XYAdRequest(adPosId),
                    new AdEventCallback(), new AdLoadListener());
                AdPreloadManager.getInstance().pushAutoAd(new AdRequestTask(handler));
            }
            // Each call to schedule starts its own chain, so calling it twice runs two loops.
            schedule(queueSize);
        }, INTERVAL_MILLIS);
    }
}
