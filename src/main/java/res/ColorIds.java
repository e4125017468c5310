package res;

import windinfo.android.brimelin.R;

/**
 * Colour resource ids, from R.
 */
public final class ColorIds {
    public static final int color_txt_blue = R.color.color_txt_blue;
    public static final int rtc_red = R.color.rtc_red;
    public static final int adf_list_divider_color_black = R.color.adf_list_divider_color_black;
    public static final int adf_list_divider_color_white = R.color.adf_list_divider_color_white;

    private ColorIds() {
    }
}
