/*
 * Decides for each config item whether its platform is left out of loading.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public interface AdItemFilter {
    boolean shouldFilter(PositionConfigBean.PositionConfigItem item);
}
