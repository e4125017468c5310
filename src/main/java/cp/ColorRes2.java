package cp;

import windinfo.android.brimelin.R;

/**
 * Color ids of the live screens, from R.
 */
public final class ColorRes2 {
    public static final int color_f7 = R.color.color_f7;
    public static final int translucent = R.color.translucent;
    public static final int lib_live_selector_color_foot_navi = R.color.lib_live_selector_color_foot_navi;

    private ColorRes2() {
    }
    public static final int color_99 = R.color.color_99;
    public static final int peacall_common_red = R.color.peacall_common_red;
    public static final int lib_active_live_state_before = R.color.lib_active_live_state_before;
    public static final int lib_active_live_state_live = R.color.lib_active_live_state_live;
    public static final int lib_active_live_state_playback = R.color.lib_active_live_state_playback;
    public static final int color_f8 = R.color.color_f8;
}
