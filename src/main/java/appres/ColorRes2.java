package appres;

import windinfo.android.brimelin.R;

/**
 * Colour ids of the info library's pages, from R.
 */
public final class ColorRes2 {
    public static final int windinfo_toolbar_bg = R.color.windinfo_toolbar_bg;
    public static final int windinfo_toolbar_bg_w = R.color.windinfo_toolbar_bg_w;

    private ColorRes2() {
    }
}
