package config;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the app's configuration files from the config server. Stand-in: this build has no
 * config server, so a download fetches nothing and reports false.
 */
public class ChatActionCallback {
    private static final ChatActionCallback INSTANCE = new ChatActionCallback();

    public static ChatActionCallback getInstance() {
        return INSTANCE;
    }

    /**
     * Returns whether the file was downloaded into the folder.
     */
    public boolean downloadFile(String fileName, String dir) {
        return false;
    }

    /**
     * Unpacks the zip that the app bundles under zipFileName (an asset) into the folder dir.
     * Entries whose path would leave dir are refused with an IOException.
     */
    public void unzip(String zipFileName, String dir) throws IOException {
        File base = new File(dir);
        String basePath = base.getCanonicalPath() + File.separator;
        try (InputStream asset = Utils.getApp().getAssets().open(zipFileName);
             ZipInputStream in = new ZipInputStream(asset)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(base, entry.getName());
                if (!(target.getCanonicalPath() + (entry.isDirectory() ? File.separator : "")).startsWith(basePath)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
