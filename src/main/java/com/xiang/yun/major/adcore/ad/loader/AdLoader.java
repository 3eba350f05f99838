/*
 * Wraps one platform's ad for one position. load asks the platform's AdSource for the ad id, keeps
 * what comes back as extra, and records how long the call took. A non-null extra counts as a
 * successful load.
 */
package com.xiang.yun.major.adcore.ad.loader;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import unnamed.AdSource;
import unnamed.StatisticsAdBean;

/**
 * One ad of one position from one platform.
 */
public class AdLoader {
    public final PositionConfigBean positionConfig;
    public final PositionConfigBean.PositionConfigItem item;
    public final AdSource source;
    /**
     * Filled by each load with the elapsed milliseconds; reports built from this ad copy the
     * value.
     */
    public final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    public Object extra;

    public AdLoader(PositionConfigBean positionConfig, PositionConfigBean.PositionConfigItem item) {
        this.positionConfig = positionConfig;
        this.item = item;
        this.source = new AdSource(item.getAdPlatform());
    }

    public void load() {
        long startTime = System.currentTimeMillis();
        extra = source.load(item.getAdId());
        // Wall-clock milliseconds, e.g. a start of 1000 and an end of 1250 give 250; each load
        // overwrites the last value.
        statisticsAdBean.adStatistics = System.currentTimeMillis() - startTime;
    }

    public boolean isLoadSucceeded() {
        // A load that returned null, or no load at all yet, reads as a failure.
        return extra != null;
    }

    public String getPosId() {
        return positionConfig.adPosId;
    }

    public String getAdId() {
        return item.getAdId();
    }

    public AdSource getSource() {
        return source;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public Object getExtra() {
        return extra;
    }
}
