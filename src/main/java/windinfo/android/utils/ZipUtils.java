package windinfo.android.utils;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;

/**
 * Packs a file or a whole directory into one zip archive for export or sharing, encrypted (AES)
 * with the password the callers pass.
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
            // An archive of the same name is replaced, not added to.
            if (zip.exists() && !zip.delete()) {
                return 1;
            }
            ZipParameters parameters = new ZipParameters();
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            ZipFile archive = new ZipFile(zip, password.toCharArray());
            if (src.isDirectory()) {
                archive.addFolder(src, parameters);
            } else {
                archive.addFile(src, parameters);
            }
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }
}
