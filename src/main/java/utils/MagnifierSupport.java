package utils;

import android.util.LruCache;

/**
 * A cache of at most maxSize entries that drops the least recently used one when full
 * (FinanceService keeps the finance codes it has looked up in one).
 */
public class MagnifierSupport<K, V> extends LruCache<K, V> {
    public MagnifierSupport(int maxSize) {
        super(maxSize);
    }
}
