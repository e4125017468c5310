package yc0;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Universal Image Loader's storage helper, under the short name the chat module's init uses.
 */
public final class e_2 {

    private e_2() {
    }

    /** The app's own cache folder at cacheDir on the external storage (the app's cache folder without one). */
    public static File getOwnCacheDirectory(Context context, String cacheDir) {
        return StorageUtils.getOwnCacheDirectory(context, cacheDir);
    }
}
