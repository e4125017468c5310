package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * What the home page's components keep in memory between their loads, by key. The home page
 * releases it when it is destroyed.
 */
public class HomeCache {
    private static final HomeCache INSTANCE = new HomeCache();

    private final Map<String, Object> entries = new HashMap<>();

    public static HomeCache getInstance() {
        return INSTANCE;
    }

    /** Drops everything kept. */
    public synchronized void release() {
        entries.clear();
    }
}
