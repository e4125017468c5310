package cache;

import java.util.concurrent.ConcurrentHashMap;

import app.config.ConfigStore;
import app.config.ThreadUtil;

/**
 * The app's cache of texts by key, kept in memory and in the config store so it outlives the
 * process. put writes the store on the caller's thread, or on a worker thread when async is set.
 */
public class CacheManager {
    private static final String STORE_PREFIX = "CACHE_MANAGER_";
    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<String, String> memory = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value, boolean async) {
        if (key == null || value == null) {
            return;
        }
        memory.put(key, value);
        Runnable write = () -> ConfigStore.getInstance().putString(STORE_PREFIX + key, value);
        if (async) {
            ThreadUtil.execute(write);
        } else {
            write.run();
        }
    }
}
