package com.blankj.util;

import java.io.File;

/**
 * utilcodex's FileUtils under the name some files import.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Copies the file (or folder) to dest; false when that fails. */
    public static boolean copy(File src, File dest) {
        return com.blankj.utilcode.util.FileUtils.copy(src, dest);
    }

    /** The extension of the file path, without its dot; "" when it has none. */
    public static String getFileExtension(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(filePath);
    }
}
