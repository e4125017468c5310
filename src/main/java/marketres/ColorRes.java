package marketres;

import windinfo.android.brimelin.R;

/**
 * Colour ids of the market cards, from R.
 */
public final class ColorRes {
    public static final int wind_neutral_normal_text_color_black = R.color.wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white = R.color.wind_neutral_normal_text_color_white;

    private ColorRes() {
    }
}
