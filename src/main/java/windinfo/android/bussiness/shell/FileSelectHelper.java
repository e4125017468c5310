package windinfo.android.bussiness.shell;

import android.content.Context;

import com.selmetix.util.WindFileUtil;

import java.io.File;

/**
 * Where the web screens keep the pictures they take or pick for a page.
 */
public final class FileSelectHelper {
    private FileSelectHelper() {
    }

    /** The app's picture folder, made when missing. */
    public static String getImageDirectory(Context context) {
        File dir = new File(WindFileUtil.getDirPath("Picture"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The picture folder as a prefix for a file name (ending in the separator). */
    public static String getImageDir(Context context) {
        return getImageDirectory(context) + File.separator;
    }
}
