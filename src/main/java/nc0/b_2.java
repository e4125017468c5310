package nc0;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * Universal Image Loader's disk cache without a size limit of its own, in cacheDir (reserveCacheDir
 * when cacheDir can't be used), under the short name the chat module's init uses.
 */
public class b_2 extends UnlimitedDiskCache {
    public b_2(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
