package palette;

import windinfo.android.brimelin.R;

/**
 * Color ids of the home components, from R.
 */
public final class ColorRes2 {
    public static final int color_btn_red_c = R.color.color_btn_red_c;

    private ColorRes2() {
    }
}
