package resource;

import windinfo.android.brimelin.R;

/**
 * View ids of the live room's web content sheet, from R.
 */
public final class IdRes2 {
    public static final int sheet_content = R.id.sheet_content;
    public static final int video_main_layout = R.id.video_main_layout;
    public static final int player_frame = R.id.player_frame;

    private IdRes2() {
    }
}
