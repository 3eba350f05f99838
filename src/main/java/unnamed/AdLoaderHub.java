/*
 * Ads are added to the end of their position's list and taken from either end, with or without
 * removal, and one given AdLoader can be skipped. A list stays in the map after it runs empty,
 * which is how getEmptyPositions finds positions to refill. Methods that read or change the map
 * synchronize on their own instance, while isLoadBlocked checks both shared instances whichever
 * one it is called on.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A pool of loaded ads, keyed by position id: the request pool holds the ads that handlers
 * loaded, the cache the preloaded ones.
 */
public class AdLoaderHub {

    public static final AdLoaderHub INSTANCE = new AdLoaderHub();
    public static final AdLoaderHub CACHE = new AdLoaderHub();

    /**
     * LinkedHashMap keeps positions in first-added order, so getEmptyPositions reports them in
     * that order.
     */
    public final Map<String, List<AdLoader>> pool = new LinkedHashMap<>();

    public static AdLoaderHub getInstance() {
        return INSTANCE;
    }

    public static AdLoaderHub getCacheManager() {
        return CACHE;
    }

    public synchronized void add(AdLoader adLoader) {
        pool.computeIfAbsent(adLoader.getPosId(), key -> new ArrayList<>()).add(adLoader);
    }

    public synchronized AdLoader getLoader(PositionConfigBean config, AdLoader exclude, boolean remove, boolean newest) {
        // An unknown position gets a throwaway empty list, so the result is null and nothing is
        // put into the map.
        List<AdLoader> adLoaders = pool.getOrDefault(config.adPosId, new ArrayList<>());
        for (int i = 0; i < adLoaders.size(); i++) {
            // With newest set, i=0 reads the last index, e.g. a size of 3 reads indexes 2, 1, 0;
            // without it the order is 0, 1, 2.
            AdLoader adLoader = adLoaders.get(newest ? adLoaders.size() - 1 - i : i);
            if (adLoader != exclude) {
                if (remove) {
                    // Removal leaves the list in the map even when it becomes empty.
                    adLoaders.remove(adLoader);
                }
                return adLoader;
            }
        }
        return null;
    }

    public AdLoader getCachedLoader(PositionConfigBean config, AdLoader exclude, boolean remove, boolean newest) {
        return getLoader(config, exclude, remove, newest);
    }

    public synchronized boolean hasLoader(String key) {
        List<AdLoader> adLoaders = pool.get(key);
        return adLoaders != null && !adLoaders.isEmpty();
    }

    public boolean isLoadBlocked(String key) {
        // Checks the two shared pools, not this instance's own map.
        return INSTANCE.hasLoader(key) || CACHE.hasLoader(key);
    }

    /** The positions that held ads and ran empty. */
    public synchronized List<String> getEmptyPositions() {
        List<String> positions = new ArrayList<>();
        for (Map.Entry<String, List<AdLoader>> entry : pool.entrySet()) {
            if (entry.getValue().isEmpty()) {
                positions.add(entry.getKey());
            }
        }
        return positions;
    }

    public synchronized void clear() {
        pool.clear();
    }
}
