package base;

import windinfo.android.brimelin.R;

/**
 * Colour resource ids, under the package the settings page imports them from.
 */
public final class ColorRes2 {
    public static final int bg_black_color = R.color.bg_black_color;
    public static final int bg_white_color = R.color.bg_white_color;

    private ColorRes2() {
    }
}
