/*
 * Empties both shared pools, the request pool first and then the cache, each under its own lock,
 * so the two steps are not one atomic step.
 */
package unnamed;

public class AdPoolManager {

    public static final AdPoolManager INSTANCE = new AdPoolManager();

    public static AdPoolManager getInstance() {
        return INSTANCE;
    }

    public void cleanup() {
        AdLoaderHub.getInstance().clear();
        AdLoaderHub.getCacheManager().clear();
    }
}
