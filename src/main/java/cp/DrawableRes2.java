package cp;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the live screens, from R.
 */
public final class DrawableRes2 {
    public static final int live_bg_default_v = R.drawable.live_bg_default_v;
    public static final int lib_live_column_follow = R.drawable.lib_live_column_follow;
    public static final int lib_live_column_followed = R.drawable.lib_live_column_followed;
    public static final int lib_live_shape_live_column_follow = R.drawable.lib_live_shape_live_column_follow;
    public static final int lib_live_shape_live_column_followed = R.drawable.lib_live_shape_live_column_followed;
    public static final int lib_live_alpt_btn_bg_stroke = R.drawable.lib_live_alpt_btn_bg_stroke;

    private DrawableRes2() {
    }
    public static final int live_bg_default_h = R.drawable.live_bg_default_h;
    public static final int img_hot_white = R.drawable.img_hot_white;
    public static final int bg_item_live_living_private = R.drawable.bg_item_live_living_private;
    public static final int bg_item_live_living_hot = R.drawable.bg_item_live_living_hot;
    public static final int lib_active_live_state_preview = R.drawable.lib_active_live_state_preview;
    public static final int lib_active_live_state_playback = R.drawable.lib_active_live_state_playback;
    public static final int lib_live_ic_like_fill = R.drawable.lib_live_ic_like_fill;
    public static final int lib_live_ic_like_empty = R.drawable.lib_live_ic_like_empty;
    public static final int lib_live_ic_collect_fill = R.drawable.lib_live_ic_collect_fill;
    public static final int lib_live_ic_collect_empty = R.drawable.lib_live_ic_collect_empty;
}
