/*
 * Holds one position's config: its id, the platform and ad id of each ad to try, and two switches
 * for how its cache is handled.
 */
package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

public class PositionConfigBean {
    public String adPosId;
    /**
     * Order matters here, because loaders are built in list order and walked front to back, so
     * earlier platforms are asked first.
     */
    public List<PositionConfigItem> adConfig;
    public boolean cacheNotEmptyAutoBidding;
    public boolean cacheEmptyAutoPush;

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public static class PositionConfigItem {
        public String adPlatform;
        public String adId;

        public String getAdPlatform() {
            return adPlatform;
        }

        public String getAdId() {
            return adId;
        }
    }
}
