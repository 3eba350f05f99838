/*
 * Keeps one shared instance that preloads ads from a fetched configuration and pushes single ad
 * requests, tracking which cache keys have a load in flight so a key already loading is skipped
 * rather than loaded twice. fetchPreloadConfig fetches the config once at a time, then
 * applyPreloadConfig starts up to adLoadQueueSize loads. Each finished or failed load frees its
 * key, leaves pendingAdConfigs and starts the next remaining entry, so the list drains with a
 * bounded number in flight. Once nothing is pending and checking is on, startPreload hands the
 * queue size to PreloadScheduler. pushAdTask and pushCachedAd serve single requests through proxy
 * handlers and share the same key set.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * <pre>
 *  Android端预加载操作，
 *  将组装好的广告配置队列，根据队列设定的数据量依次加载
 *
 *  逻辑执行过程：
 *  1.接口获取广告配置的广告列表；
 *  2.执行广告并发队列预加载；
 * </pre>
 */
public class AdPreloadManager {

    public static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Cache keys with a load in flight, guarded by positionLock; add returns false for a key
     * already present, which is how callers detect a concurrent load.
     */
    public final Set<String> loadingPositions = new HashSet<>();
    /**
     * Configs whose load has started and not yet ended; listener callbacks remove entries while
     * checkPreloadQueue reads whether it is empty.
     */
    public final List<PreLoadBean.AdConfigBean> pendingAdConfigs = new CopyOnWriteArrayList<>();
    public final ReadWriteLock positionLock = new ReentrantReadWriteLock();
    /**
     * Concurrent load limit, 3 until a config is applied, then replaced by adLoadQueueSize and
     * later passed to the scheduler.
     */
    public int maxQueueSize = 3;
    /**
     * Set by the first startPreload call so the scheduler is started only once; nothing shown here
     * clears it.
     */
    public final AtomicBoolean preloadRunning = new AtomicBoolean(false);
    /**
     * Guards fetchPreloadConfig; in the shown code it is cleared only when the fetch fails.
     */
    public final AtomicBoolean loadingAdsRunning = new AtomicBoolean(false);
    public final AtomicBoolean cleanupStarted = new AtomicBoolean(false);

    /**
     * Holder idiom: INSTANCE is created when the holder class is first used, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static final AdPreloadManager INSTANCE = new AdPreloadManager();

        public static AdPreloadManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdPreloadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isPreloadRunning() {
        return preloadRunning.get();
    }

    public boolean isLoadingAds() {
        return loadingAdsRunning.get();
    }

    public void startCleanup() {
        // compareAndSet lets only the first caller run the pool cleanup, even across threads.
        if (cleanupStarted.compareAndSet(false, true)) {
            AdPoolManager.getInstance().cleanup();
        }
    }

    public void pushAutoAd(AdRequestTask task) {
        pushAdTask(task, true);
    }

    /**
     * Only positions whose config has isCacheNotEmptyAutoBidding set are served; it returns
     * silently on a null handler, a missing config or no loader found.
     */
    public void pushCachedAd(XYAdHandler handler) {
        if (handler == null) {
            return;
        }
        String cacheKey = handler.getAdPosId();
        PositionConfigBean positionConfigBean = PositionConfigRepo.getPositionConfig(cacheKey);
        if(positionConfigBean != null){
            if(positionConfigBean.isCacheNotEmptyAutoBidding()){
                AdLoader loader = AdLoaderHub.getCacheManager().getCachedLoader(positionConfigBean, null, false, false);
                if(loader == null){
                    // 缓存中没有时，再从请求池中取一次
                    loader = AdLoaderHub.getInstance().getLoader(positionConfigBean, null, false, false);
                }

                if (loader == null) {
                    return;
                }

                XYAdHandler proxyHandler = XYAdHandler.createProxy(handler);

                // The report is filled entirely from the found loader, not from the incoming
                // handler.
                AdReportBean adReportBean = new AdReportBean();
                adReportBean.setPosId(loader.getPosId());
                adReportBean.setSourceType(loader.getSource().getSourceType());
                adReportBean.setAdId(loader.getAdId());
                adReportBean.setAdStatistics(loader.getStatisticsAdBean().getAdStatistics());
                adReportBean.setExtra(loader.getExtra());

                proxyHandler.deliverCachedAd(adReportBean);
            }
        }
    }

    /**
     * For auto tasks (isPreLoadTask true) the position must allow isCacheEmptyAutoPush and the
     * task must be pushable; when no config exists both checks are skipped. Manual tasks go
     * straight to claiming the key.
     */
    public void pushAdTask(AdRequestTask task, boolean isPreLoadTask) {
        if (task == null) {
            return;
        }
        String adPosId = task.getPositionId();
        String cacheKey = task.cacheKey;
        if (isPreLoadTask) {
            PositionConfigBean positionConfigBean = PositionConfigRepo.getPositionConfig(adPosId);
            if (positionConfigBean != null) {
                if (!positionConfigBean.isCacheEmptyAutoPush()) {
                    return;
                }
                if(!task.isPushable()){
                    return;
                }
            }
        }

        // A key already claimed drops this task instead of queueing it.
        if (!addLoadingPosition(cacheKey)) {
            return;
        }
        XYAdHandler originHandler = task.getHandler();
        XYAdHandler proxyHandler = XYAdHandler.createProxy(originHandler);
        // The key is released on both outcomes; otherwise it would stay claimed and block every
        // later push for it.
        proxyHandler.setAdListener(
            new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removeLoadingPosition(cacheKey);
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    removeLoadingPosition(cacheKey);
                }
            });
        // 按原始请求的加载方式，选择预加载或普通加载
        if(originHandler.isAlternateLoad()){
            if (isPreLoadTask) {
                proxyHandler.alternatePreload();
            }else{
                proxyHandler.alternateLoad();
            }
        }else{
            if (isPreLoadTask) {
                proxyHandler.preload();
            }else{
                proxyHandler.load();
            }
        }

    }

    /**
     * Returns true only when the key was not yet present, i.e. the caller now owns the load.
     */
    public final boolean addLoadingPosition(String adPosId) {
        positionLock.writeLock().lock();
        try {
            return loadingPositions.add(adPosId);
        } finally {
            positionLock.writeLock().unlock();
        }
    }

    public final void removeLoadingPosition(String adPosId) {
        positionLock.writeLock().lock();
        try {
            loadingPositions.remove(adPosId);
        } finally {
            positionLock.writeLock().unlock();
        }
    }

    /**
     * Uses the read lock so several threads can check at once.
     */
    public final boolean isLoadingPosition(String adPosId) {
        try {
            positionLock.readLock().lock();
            return loadingPositions.contains(adPosId);
        } finally {
            positionLock.readLock().unlock();
        }
    }

    public void fetchPreloadConfigNow() {
        fetchPreloadConfig(true);
    }

    /**
     * checkPreloadQueue is carried into applyPreloadConfig and decides whether an empty pending
     * list starts the scheduler.
     */
    public void fetchPreloadConfig(boolean checkPreloadQueue) {
        if (loadingAdsRunning.compareAndSet(false, true)) {
            AdSdkInitializer.initialize();
            AdDataLoader.getInstance(AppUtils.getContext())
                .load(
                    new DataCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            handlePreload((PreLoadBean) data);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // Clearing the flag on failure lets a later call try the fetch again.
                            loadingAdsRunning.set(false);
                        }

                        public void handlePreload(PreLoadBean config) {
                            applyPreloadConfig(config, checkPreloadQueue);
                        }
                    });
        }
    }

    /**
     * Returns before touching maxQueueSize when not initialized. Example: adLoadQueueSize 3 and 5
     * positions gives count 3; each pass takes index 0 because loadAdForConfig removes that entry,
     * and the other 2 start later as loads finish.
     */
    public final void applyPreloadConfig(PreLoadBean config, boolean check) {
        // SDK 未初始化时不做预加载
        if (!AppUtils.isInitialized()) {
            return;
        }
        maxQueueSize = config.adLoadQueueSize;

        List<PreLoadBean.AdConfigBean> adConfigBeans = config.positionList;

        // With nothing to load, go straight to the queue check.
        if (adConfigBeans == null || adConfigBeans.isEmpty()) {
            checkPreloadQueue(check);
            return;
        }

        int count = Math.min(maxQueueSize, adConfigBeans.size());
        for (int i = 0; i < count; i++) {
            // One loadAdForConfig call can consume several entries when keys are skipped, so the
            // list may empty before count passes.
            if (adConfigBeans.isEmpty()) {
                return;
            }
            PreLoadBean.AdConfigBean ad = adConfigBeans.get(0);
            loadAdForConfig(adConfigBeans, ad, check);
        }
    }

    /**
     * Starts the scheduler only when checking was asked for and no config load is outstanding.
     */
    public final void checkPreloadQueue(boolean check) {
        if (check && pendingAdConfigs.isEmpty()) {
            startPreload();
        }
    }

    /**
     * Starts one load, or removes an entry whose key is blocked or already loading and tries the
     * next entry.
     */
    public final void loadAdForConfig(
        List<PreLoadBean.AdConfigBean> adConfigBeans,
        PreLoadBean.AdConfigBean ad,
        boolean check) {
        String adPosId = ad.adPosId;
        String vAdPosId = ad.vAdPosId;
        // Example: vAdPosId empty gives the key adPosId; otherwise the key is vAdPosId.
        String cacheKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        if (AdLoaderHub.getInstance().isLoadBlocked(cacheKey)) {
            adConfigBeans.remove(ad);
            loadFirstInList(adConfigBeans, check);
            return;
        }
        if (!addLoadingPosition(cacheKey)) {
            adConfigBeans.remove(ad);
            loadFirstInList(adConfigBeans, check);
        } else {
            XYAdRequest request = new XYAdRequest(adPosId);
            XYAdHandler xyAdHandler =new XYAdHandler(AppUtils.getContext(), request, new AdEventCallback(),
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        removeLoadingPosition(cacheKey);
                        // Chaining the next entry before the check adds it to pendingAdConfigs
                        // first, so the scheduler starts only after the last load ends.
                        pendingAdConfigs.remove(ad);
                        loadFirstInList(adConfigBeans, check);
                        checkPreloadQueue(check);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        super.onAdFailed(msg);
                        removeLoadingPosition(cacheKey);
                        // 失败了，也要算被消费
                        pendingAdConfigs.remove(ad);

                        loadFirstInList(adConfigBeans, check);
                        checkPreloadQueue(check);
                    }
                });
            // Removed before loading so that loadFirstInList in the listener picks the next entry,
            // not this one, even if the callback fires during the load call.
            adConfigBeans.remove(ad);
            pendingAdConfigs.add(ad);
            // The load call follows the id the key was built from.
            if (!TextUtils.isEmpty(vAdPosId)) {
                xyAdHandler.loadByVPosId();
            } else {
                xyAdHandler.loadByPosId();
            }
        }
    }

    /**
     * Does nothing on an empty list, which ends the chain.
     */
    public final void loadFirstInList(
        List<PreLoadBean.AdConfigBean> adConfigBeans, boolean check) {
        if (!adConfigBeans.isEmpty()) {
            loadAdForConfig(adConfigBeans, adConfigBeans.get(0), check);
        }
    }

    /**
     * Passes the maxQueueSize current at call time; later calls do nothing.
     */
    public final void startPreload() {
        if (preloadRunning.compareAndSet(false, true)) {
            PreloadScheduler.getInstance().schedule(maxQueueSize);
        }
    }
}
