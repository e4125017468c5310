package resources;

import windinfo.android.brimelin.R;

/**
 * Colour ids, from R.
 */
public final class ColorRes {
    public static final int lib_live_selector_color_foot_navi_press = R.color.lib_live_selector_color_foot_navi_press;

    private ColorRes() {
    }
}
