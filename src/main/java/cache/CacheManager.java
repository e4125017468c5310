package cache;

import java.util.concurrent.ConcurrentHashMap;

import app.config.ConfigStore;
import app.config.JsonUtils2;
import app.config.ThreadUtil;

/**
 * The app's cache of texts by key, kept in memory and in the config store so it outlives the
 * process. put writes the store on the caller's thread, or on a worker thread when async is set.
 * Objects are kept as their JSON text (save); read hands the text back on the main thread.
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

    /** Hears the text read for a key: null when nothing is cached under it. */
    public interface ReadCallback {
        void onRead(String value);
    }

    /** ReadCallback under the name (and method) the SSHK card uses. */
    public interface Callback extends ReadCallback {
        void onLoad(String result);

        @Override
        default void onRead(String value) {
            onLoad(value);
        }
    }

    /** ReadCallback under the name (and method) some cards use. */
    public interface CacheListener extends ReadCallback {
        void onResult(String result);

        @Override
        default void onRead(String value) {
            onResult(value);
        }
    }

    /** The same as save. */
    public void put(String key, Object value) {
        save(key, value);
    }

    /** The same as read: the text cached under key, handed to listener on the main thread. */
    public void get(String key, CacheListener listener) {
        read(key, listener);
    }

    /** Keeps value under key as its JSON text, written to the store on a worker thread. */
    public void save(String key, Object value) {
        if (value == null) {
            return;
        }
        put(key, value instanceof String ? (String) value : JsonUtils2.toJson(value), true);
    }

    /** The text cached under key, read on the caller's thread; null when there is none. */
    public String get(String key) {
        if (key == null) {
            return null;
        }
        String value = memory.get(key);
        if (value == null) {
            value = ConfigStore.getInstance().getString(STORE_PREFIX + key, null);
            if (value != null) {
                memory.put(key, value);
            }
        }
        return value;
    }

    /** Reads the text cached under key on a worker thread and hands it to callback on the main thread. */
    public void read(String key, ReadCallback callback) {
        if (callback == null) {
            return;
        }
        ThreadUtil.execute(() -> {
            String value = get(key);
            ThreadUtil.post(() -> callback.onRead(value));
        });
    }

    /** The same as read, under the name some callers use. */
    public void readAsync(String key, ReadCallback callback) {
        read(key, callback);
    }

    /** The same as save: keeps value under key for the next read. */
    public void publish(String key, Object value) {
        save(key, value);
    }

    /** The same as read: hands the text kept under key to callback on the main thread. */
    public void subscribe(String key, ReadCallback callback) {
        read(key, callback);
    }

    /** The same as read, under the name some callers use. */
    public void readCache(String key, ReadCallback callback) {
        read(key, callback);
    }

    /** The same as save, under the name some callers use. */
    public void putObject(String key, Object value) {
        save(key, value);
    }

    /** The same as read, under the name some callers use. */
    public void load(String key, ReadCallback callback) {
        read(key, callback);
    }

    /** The same as read: hands the text kept under key to callback on the main thread. */
    public void register(String key, ReadCallback callback) {
        read(key, callback);
    }

    /** The same as save, under the name some callers use. */
    public void writeCache(String key, Object value) {
        save(key, value);
    }

    /** The same as read, under the name the home agent card uses. */
    public void addListener(String key, ReadCallback callback) {
        read(key, callback);
    }

    /** The same as save, for a text. */
    public void putString(String key, String value) {
        put(key, value, true);
    }
}
