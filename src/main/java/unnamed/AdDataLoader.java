/*
 * Calls back on the caller's thread, once, with the server's PreLoadBean, or with a failure
 * message when the server returns null.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PreLoadBean;

/**
 * Fetches the preload list from the ad server.
 */
public class AdDataLoader {

    public static final AdDataLoader INSTANCE = new AdDataLoader();

    /**
     * The context is ignored, and every caller shares the one instance.
     */
    public static AdDataLoader getInstance(Context context) {
        return INSTANCE;
    }

    public void load(DataCallback callback) {
        PreLoadBean preLoadBean = AdServer.requestPreloadList();
        if (preLoadBean == null) {
            callback.onFail("no preload list");
        } else {
            callback.onSuccess(preLoadBean);
        }
    }
}
