package com.selmetix.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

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

    /** The FileProvider's authority (getAuthority), under the name the pickers call. */
    public static String getDefaultProviderAuthority() {
        return getAuthority();
    }

    /** The root of the app's own files (getSafeExternalFileDir), under the name the pickers call. */
    public static File getRootDir() {
        return getSafeExternalFileDir();
    }

    /** The app's own folder on the device's storage, or its internal files folder without one. */
    public static File getSafeExternalFileDir() {
        Context context = AppContextHolder.getApplication();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** The app's Picture folder (made when missing), where screenshots are saved. */
    public static String getImageDir() {
        File dir = new File(getDirPath("Picture"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A new file path in the app's Picture folder for a photo to be saved under, named by the time. */
    public static String getPhotoPath() {
        File dir = new File(getDirPath("Picture"));
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * A new entry named fileName in the device's pictures (under the sub-folder subDir when it is
     * not empty), where the gallery shows it; null when it cannot be made.
     */
    public static Uri createAlbumImageUri(String fileName, String subDir) {
        Context context = AppContextHolder.getApplication();
        String folder = TextUtils.isEmpty(subDir) ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_PICTURES + File.separator + subDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return Uri.fromFile(new File(dir, fileName));
    }

    /** Writes data to uri; false when it cannot be opened or written. */
    public static boolean writeToUri(Uri uri, byte[] data) {
        try (OutputStream out = AppContextHolder.getApplication().getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Same as getSafeExternalFileDir; for the callers that use this name. */
    public static File getAppFileDir() {
        return getSafeExternalFileDir();
    }

    /** The app's Upload folder (it may not exist yet), where files picked from other apps are copied to go to the cloud disk. */
    public static File getTargetDirectory() {
        return new File(getDirPath("Upload"));
    }

    /** The app's Export folder, where log and database archives are written for sharing; made if missing. */
    public static File getExportDir() {
        File dir = new File(getDirPath("Export"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The path of the device's pictures folder (its sub-folder subDir when not empty), where createImageUri saves. */
    public static String getImageDirPath(String subDir) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return TextUtils.isEmpty(subDir) ? dir.getAbsolutePath() : new File(dir, subDir).getAbsolutePath();
    }

    /**
     * A new empty file named fileName in the app's Picture folder (its sub-folder subDir when not
     * empty), made with its folders; null when it cannot be made.
     */
    public static File createFile(String fileName, String subDir) {
        File dir = TextUtils.isEmpty(subDir) ? new File(getImageDir()) : new File(getImageDir(), subDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** A new entry named fileName in the device's pictures (see createAlbumImageUri); null when it cannot be made. */
    public static Uri createImageUri(String fileName) {
        return createAlbumImageUri(fileName, "");
    }

    /** Same as writeToUri; for the callers that use this name. */
    public static boolean writeBytes(Uri uri, byte[] data) {
        return writeToUri(uri, data);
    }
}
