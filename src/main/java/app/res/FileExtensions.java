package app.res;

import windinfo.android.brimelin.R;

/**
 * The string arrays of file extensions that tell a file's kind (entries without the dot).
 */
public final class FileExtensions {
    public static final int file_ext_image = R.array.file_ext_image;
    public static final int file_ext_video = R.array.file_ext_video;
}
