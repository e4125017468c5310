package app.cache;

/**
 * The cache {@link cache.CacheManager}, under the package some callers import it from.
 */
public final class CacheManager {
    private CacheManager() {
    }

    public static cache.CacheManager getInstance() {
        return cache.CacheManager.getInstance();
    }

    /** The read callback {@link cache.CacheManager.CacheListener}, under the name some callers use. */
    public interface CacheCallback extends cache.CacheManager.CacheListener {
    }
}
