package resources;

import windinfo.android.brimelin.R;

/**
 * Colour ids, from R.
 */
public final class ColorRes2 {
    public static final int wind_neutral_three_text_color_black = R.color.wind_neutral_three_text_color_black;
    public static final int wind_neutral_three_text_color_white = R.color.wind_neutral_three_text_color_white;

    private ColorRes2() {
    }
}
