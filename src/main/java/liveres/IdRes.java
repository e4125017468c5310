package liveres;

import windinfo.android.brimelin.R;

/** View ids of the live room's "more" sheet, from R. */
public final class IdRes {
    public static final int action_area = R.id.action_area;
    public static final int bottom_area = R.id.bottom_area;
    public static final int first_divider = R.id.first_divider;
    public static final int share_area = R.id.share_area;
    public static final int share_copy = R.id.share_copy;
    public static final int share_friends = R.id.share_friends;
    public static final int share_save = R.id.share_save;
    public static final int share_sns = R.id.share_sns;
    public static final int sheet_background_play = R.id.sheet_background_play;
    public static final int sheet_background_play_icon = R.id.sheet_background_play_icon;
    public static final int sheet_download = R.id.sheet_download;
    public static final int sheet_download_icon = R.id.sheet_download_icon;
    public static final int sheet_download_label = R.id.sheet_download_label;
    public static final int sheet_download_progress = R.id.sheet_download_progress;
    public static final int sheet_favorite = R.id.sheet_favorite;
    public static final int sheet_favorite_icon = R.id.sheet_favorite_icon;
    public static final int sheet_favorite_label = R.id.sheet_favorite_label;
    public static final int sheet_report = R.id.sheet_report;
    public static final int sheet_speed = R.id.sheet_speed;
    public static final int sheet_subtitle = R.id.sheet_subtitle;
    public static final int sheet_subtitle_icon = R.id.sheet_subtitle_icon;
    public static final int speed_icon = R.id.speed_icon;

    private IdRes() {
    }
}
