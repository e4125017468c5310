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
}
