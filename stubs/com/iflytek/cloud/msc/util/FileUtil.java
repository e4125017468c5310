package com.iflytek.cloud.msc.util;

import java.io.File;

/**
 * Stand-in for the iFlytek speech SDK's file helper (the SDK is not served by a registry): the
 * share preview deletes its picture with it when it is closed.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes the file at path; false when there is none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
