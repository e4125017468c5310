package modelcache;

import android.util.LruCache;

/**
 * Hands a news item to the detail page that opens it, within the process: the opener puts the
 * model under a key and passes the key in the intent ("info_model"), the page gets it by that key.
 * Holds the last 50 models.
 */
public final class InfoModelCache {
    public static final InfoModelCache instance = new InfoModelCache();

    private final LruCache<String, Object> cache = new LruCache<>(50);

    private InfoModelCache() {
    }

    public LruCache<String, Object> getCache() {
        return cache;
    }
}
