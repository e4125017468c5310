package liveres;

import windinfo.android.brimelin.R;

/** Drawables of the live room's "more" sheet, from R. */
public final class DrawableRes {
    public static final int lib_live_more_drawer_subtitle_off_black = R.drawable.lib_live_more_drawer_subtitle_off_black;
    public static final int lib_live_more_sheet_bg_play_off = R.drawable.lib_live_more_sheet_bg_play_off;
    public static final int lib_live_more_sheet_bg_play_on = R.drawable.lib_live_more_sheet_bg_play_on;
    public static final int lib_live_more_sheet_download = R.drawable.lib_live_more_sheet_download;
    public static final int lib_live_more_sheet_download_error = R.drawable.lib_live_more_sheet_download_error;
    public static final int lib_live_more_sheet_downloaded = R.drawable.lib_live_more_sheet_downloaded;
    public static final int lib_live_more_sheet_favorite = R.drawable.lib_live_more_sheet_favorite;
    public static final int lib_live_more_sheet_favorited = R.drawable.lib_live_more_sheet_favorited;
    public static final int lib_live_more_sheet_subtitle_chn = R.drawable.lib_live_more_sheet_subtitle_chn;
    public static final int lib_live_more_sheet_subtitle_eng = R.drawable.lib_live_more_sheet_subtitle_eng;
    public static final int lib_live_more_sheet_subtitle_other = R.drawable.lib_live_more_sheet_subtitle_other;

    private DrawableRes() {
    }
}
