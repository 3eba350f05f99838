/*
 * Wraps a handler for the preload queue and keeps its position id as cacheKey from construction.
 */
package unnamed;

import com.xiang.yun.major.adcore.core.XYAdHandler;

public class AdRequestTask {

    public final XYAdHandler handler;
    public final String cacheKey;

    public AdRequestTask(XYAdHandler handler) {
        this.handler = handler;
        this.cacheKey = handler.getAdPosId();
    }

    public XYAdHandler getHandler() {
        return handler;
    }

    public String getPositionId() {
        return handler.getAdPosId();
    }

    public boolean isPushable() {
        // Pushable only while the cache pool holds no ad for the position; an emptied list counts
        // as holding none.
        return !AdLoaderHub.getCacheManager().hasLoader(getPositionId());
    }
}
