package resources;

import windinfo.android.brimelin.R;

/**
 * Colour ids of the quote detail page's landscape K-line list (LandscapeKlineAdapter), from R.
 */
public final class ColorResources {
    public static final int fixed_list_title_bg_black = R.color.fixed_list_title_bg_black;
    public static final int fixed_list_title_bg_white = R.color.fixed_list_title_bg_white;
    public static final int wind_click_5 = R.color.wind_click_5;

    private ColorResources() {
    }
}
