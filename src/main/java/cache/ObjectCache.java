package cache;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable objects kept by key in the app's files, so that a card can show its last data at
 * the next start before new data comes (the world map keeps its models under "globalMap"). Each key
 * is one CacheStore file.
 */
public class ObjectCache {
    private static CacheStore store(String key) {
        return new CacheStore("object", "cache", key);
    }

    /** Writes value under key, replacing what was kept there. */
    public static void save(String key, Serializable value) throws Exception {
        store(key).save(value);
    }

    /** The object kept under key; null when there is none. */
    public static Object load(String key) throws Exception {
        List<Object> kept = store(key).load();
        return kept == null ? null : kept.get(0);
    }

    /** The same as load, under the name the landscape map uses. */
    public static Object read(String key) throws Exception {
        return load(key);
    }
}
