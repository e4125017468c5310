package app.ids;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids under the names the quote toolbars read them by (_b for the black style,
 * _w for the white one).
 */
public final class DrawableRes {
    public static final int f5_icon_bottom_add_b = R.drawable.f5_icon_bottom_add_b;
    public static final int f5_icon_bottom_add_w = R.drawable.f5_icon_bottom_add_w;
    public static final int f5_icon_bottom_deletion_b = R.drawable.f5_icon_bottom_deletion_b;
    public static final int f5_icon_bottom_deletion_w = R.drawable.f5_icon_bottom_deletion_w;
    public static final int f5_icon_bottom_addnote_b = R.drawable.f5_icon_bottom_addnote_b;
    public static final int f5_icon_bottom_addnote_w = R.drawable.f5_icon_bottom_addnote_w;
    public static final int f5_icon_bottom_note_b = R.drawable.f5_icon_bottom_note_b;
    public static final int f5_icon_bottom_note_w = R.drawable.f5_icon_bottom_note_w;
    public static final int f5_icon_bottom_replay_b = R.drawable.f5_icon_bottom_replay_b;
    public static final int f5_icon_bottom_replay_w = R.drawable.f5_icon_bottom_replay_w;
    public static final int f5_icon_bottom_screen_b = R.drawable.f5_icon_bottom_screen_b;
    public static final int f5_icon_bottom_screen_w = R.drawable.f5_icon_bottom_screen_w;
    public static final int speed_index_image = R.drawable.speed_index_image;
    public static final int speed_index_red_image = R.drawable.speed_index_red_image;

    private DrawableRes() {
    }
}
