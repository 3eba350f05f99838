/*
 * Serves one app ad request for one position. load first takes an ad from the cache pool and
 * otherwise loads anew through PositionAdLoader, then puts the ad in the request pool. preload
 * always loads anew and puts the ad in the cache pool. Either way, the outcome reaches the app as
 * onAdLoaded or onAdFailed through a composite listener that wraps the event callback and the
 * current load listener.
 */
package com.xiang.yun.major.adcore.core;

import android.content.Context;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collections;

import unnamed.AdEventCallback;
import unnamed.AdLoadListener;
import unnamed.AdLoaderHub;
import unnamed.AdReportBean;
import unnamed.AdResult;
import unnamed.CompositeAdListener;
import unnamed.PositionAdLoader;
import unnamed.PositionConfigRepo;

/**
 * One ad request of the app: loads an ad of its position and tells the app's callbacks.
 */
public class XYAdHandler {

    public final Context context;
    public final XYAdRequest request;
    public final AdEventCallback eventCallback;
    public AdLoadListener loadListener;
    public final CompositeAdListener listener;
    /**
     * Set only by the alternate methods and copied by createProxy; load and preload take the same
     * path either way.
     */
    public boolean alternateLoad;

    public XYAdHandler(Context context, XYAdRequest request, AdEventCallback eventCallback, AdLoadListener loadListener) {
        this.context = context;
        this.request = request;
        this.eventCallback = eventCallback;
        this.loadListener = loadListener;
        this.listener = new CompositeAdListener(eventCallback, Collections.singletonList(loadListener));
    }

    public static XYAdHandler createProxy(XYAdHandler handler) {
        // The proxy gets its own composite listener over the same callback and load listener, so a
        // later setAdListener on one handler leaves the other's delegates alone.
        XYAdHandler proxy = new XYAdHandler(handler.context, handler.request, handler.eventCallback, handler.loadListener);
        proxy.alternateLoad = handler.alternateLoad;
        return proxy;
    }

    public String getAdPosId() {
        return request.getSlotId();
    }

    public void setAdListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
        // The composite is final, so its delegates are swapped in place rather than the listener
        // being rebuilt.
        listener.setDelegates(Collections.singletonList(loadListener));
    }

    public boolean isAlternateLoad() {
        return alternateLoad;
    }

    /** Takes the position's cached ad if there is one, else loads anew; the ad goes into the request pool. */
    public void load() {
        load(AdLoaderHub.getInstance(), true);
    }

    /** Loads anew and puts the ad into the cache. */
    public void preload() {
        load(AdLoaderHub.getCacheManager(), false);
    }

    public void alternateLoad() {
        alternateLoad = true;
        load();
    }

    public void alternatePreload() {
        alternateLoad = true;
        preload();
    }

    /**
     * Both id variants run plain preload, and the only id used is the request's position id.
     */
    public void loadByPosId() {
        preload();
    }

    public void loadByVPosId() {
        preload();
    }

    public void deliverCachedAd(AdReportBean adReportBean) {
        listener.onAdResult(new AdResult(adReportBean));
    }

    /**
     * pool is where the ad ends up, and fromCache decides whether the cache pool is tried first.
     */
    private void load(AdLoaderHub pool, boolean fromCache) {
        PositionConfigBean config = PositionConfigRepo.getPositionConfig(getAdPosId());
        if (config == null) {
            listener.onAdFailed("no config for position " + getAdPosId());
            return;
        }
        // Takes the oldest cached ad and removes it, so each cached ad serves one load only;
        // preload skips this step.
        AdLoader adLoader = fromCache ? AdLoaderHub.getCacheManager().getLoader(config, null, true, false) : null;
        if (adLoader == null) {
            // Nothing usable in the cache, so the position's platforms are loaded in order, and
            // its next loader runs if none of them fills.
            PositionAdLoader positionAdLoader = new PositionAdLoader(request, config);
            positionAdLoader.load(null);
            adLoader = positionAdLoader.succeededLoader;
        }
        if (adLoader == null) {
            listener.onAdFailed("no ad for position " + getAdPosId());
            return;
        }
        pool.add(adLoader);
        listener.onAdLoaded();
    }
}
