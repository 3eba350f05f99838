// Stand-in for the ad server: holds the preload list and the position configs that the app or a
// test puts into it, and answers the SDK's requests for them.
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdServer {

    public static PreLoadBean preloadList;
    public static final Map<String, PositionConfigBean> positionConfigs = new ConcurrentHashMap<>();

    public static void putPositionConfig(PositionConfigBean config) {
        positionConfigs.put(config.adPosId, config);
    }

    public static PositionConfigBean getPositionConfig(String adPosId) {
        return positionConfigs.get(adPosId);
    }

    /** A fresh copy of the preload list, as off the wire, or null when the server holds none. */
    public static PreLoadBean requestPreloadList() {
        PreLoadBean held = preloadList;
        if (held == null) {
            return null;
        }
        PreLoadBean copy = new PreLoadBean();
        copy.adLoadQueueSize = held.adLoadQueueSize;
        copy.positionList = held.positionList == null ? null : new ArrayList<>(held.positionList);
        return copy;
    }
}
