package res;

import windinfo.android.brimelin.R;

/**
 * Colour ids, from R.
 */
public final class ColorRes2 {
    public static final int windinfo_toolbar_bg = R.color.windinfo_toolbar_bg;
    public static final int windinfo_toolbar_bg_w = R.color.windinfo_toolbar_bg_w;
    public static final int windinfo_bottom_toolbar_bg = R.color.windinfo_bottom_toolbar_bg;
    public static final int windinfo_bottom_toolbar_bg_w = R.color.windinfo_bottom_toolbar_bg_w;

    private ColorRes2() {
    }
}
