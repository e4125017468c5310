package cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide in-memory store of values that one module publishes for others under a fixed key. A
 * null value removes the key.
 */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
