/*
 * Stand-in for the Aria download library's com.arialyy.aria.util.FileUtil (Aria's core is not
 * served by a registry): only the member this app calls.
 */
package com.arialyy.aria.util;

import java.io.File;

public class FileUtil {

    /** Deletes the file at path; true when it was there and is gone now. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
