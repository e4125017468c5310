package rc0;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * Universal Image Loader's least-recently-used memory cache of at most maxSize bytes, under the
 * short name the chat module's init uses.
 */
public class b_2 extends LruMemoryCache {
    public b_2(int maxSize) {
        super(maxSize);
    }
}
