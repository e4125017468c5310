package liveres;

import windinfo.android.brimelin.R;

/** Strings of the live room's "more" sheet, from R. */
public final class StringRes {
    public static final int lib_common_copy_success = R.string.lib_common_copy_success;
    public static final int lib_live_live_already_favorite = R.string.lib_live_live_already_favorite;
    public static final int lib_live_media_download = R.string.lib_live_media_download;
    public static final int lib_live_media_download_error = R.string.lib_live_media_download_error;
    public static final int lib_live_media_download_stop = R.string.lib_live_media_download_stop;
    public static final int lib_live_media_downloaded = R.string.lib_live_media_downloaded;
    public static final int lib_live_media_downloading = R.string.lib_live_media_downloading;
    public static final int lib_live_more_drawer_favorite = R.string.lib_live_more_drawer_favorite;

    private StringRes() {
    }
}
