package kk0;

/**
 * cache.CacheManager (the app's texts cache by key) under the name the fund card imports.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager instance() {
        return INSTANCE;
    }

    /** Hands the text cached under key to listener on the main thread (null when nothing is cached). */
    public void registerListener(String key, cache.CacheManager.ReadCallback listener) {
        cache.CacheManager.getInstance().read(key, listener);
    }

    /** Keeps value under key as its JSON text. */
    public <T> void save(String key, T value) {
        cache.CacheManager.getInstance().save(key, value);
    }
}
