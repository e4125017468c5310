package windinfo.android.utils;

import java.io.File;

/**
 * Packs a file or a whole directory into one zip archive for export or sharing.
 * The password the callers pass needs an encrypting zip library (zip4j) that this build does not
 * have, so the archive is written unencrypted.
 */
public class ZipUtils {

    /**
     * @return 0 when the archive was written, 1 when the source is missing or writing failed.
     */
    public int zip(String srcPath, String zipPath, String password) {
        try {
            File src = new File(srcPath);
            File zip = new File(zipPath);
            if (!src.exists()) {
                return 1;
            }
            File parent = zip.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return 1;
            }
            return com.blankj.utilcode.util.ZipUtils.zipFile(src, zip) ? 0 : 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
