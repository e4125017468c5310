package com.selmetix.util;

import android.content.Context;

import java.io.File;

import appcontext.AppContextHolder;

/**
 * Where the app keeps its files: folders under the app's own storage on the device, shared with
 * other apps through the app's FileProvider.
 */
public final class WindFileUtil {
    private WindFileUtil() {
    }

    /** The path of the app's folder named name (e.g. "Picture"); the folder may not exist yet. */
    public static String getDirPath(String name) {
        Context context = AppContextHolder.getApplication();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, name).getAbsolutePath();
    }

    /** The authority of the app's FileProvider, which shares the app's files by content URI. */
    public static String getAuthority() {
        return AppContextHolder.getApplication().getPackageName() + ".fileprovider";
    }

    /** The app's own folder on the device's storage, or its internal files folder without one. */
    public static File getSafeExternalFileDir() {
        Context context = AppContextHolder.getApplication();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** A new file path in the app's Picture folder for a photo to be saved under, named by the time. */
    public static String getPhotoPath() {
        File dir = new File(getDirPath("Picture"));
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** Same as getSafeExternalFileDir; for the callers that use this name. */
    public static File getAppFileDir() {
        return getSafeExternalFileDir();
    }
}
