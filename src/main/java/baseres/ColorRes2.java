package baseres;

import windinfo.android.brimelin.R;

/**
 * Colour resource ids of the settings screens' row backgrounds.
 */
public final class ColorRes2 {
    public static final int bg_black_color = R.color.bg_black_color;
    public static final int bg_white_color = R.color.bg_white_color;

    private ColorRes2() {
    }
}
