/*
 * Looks up a position's config on the ad server by position id; callers treat null as an
 * unconfigured position.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public final class PositionConfigRepo {

    public static PositionConfigBean getPositionConfig(String adPosId) {
        return AdServer.getPositionConfig(adPosId);
    }
}
