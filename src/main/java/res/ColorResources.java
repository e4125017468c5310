package res;

import windinfo.android.brimelin.R;

/**
 * Colour ids, from R.
 */
public final class ColorResources {
    public static final int default_base_title_color_b = R.color.default_base_title_color_b;
    public static final int default_base_title_color_w = R.color.default_base_title_color_w;
    public static final int wind_neutral_second_text_color_black = R.color.wind_neutral_second_text_color_black;
    public static final int wind_neutral_second_text_color_white = R.color.wind_neutral_second_text_color_white;
    public static final int wind_neutral_normal_text_color_black = R.color.wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white = R.color.wind_neutral_normal_text_color_white;
    public static final int adf_list_divider_color_black = R.color.adf_list_divider_color_black;
    public static final int adf_list_divider_color_white = R.color.adf_list_divider_color_white;
    public static final int shade_mask_color_b = R.color.shade_mask_color_b;
    public static final int shade_mask_color_w = R.color.shade_mask_color_w;

    public static final int wind_red_5 = R.color.wind_red_5;
    public static final int wind_red_5_w = R.color.wind_red_5_w;
    public static final int wind_red_6 = R.color.wind_red_6;
    public static final int wind_red_6_w = R.color.wind_red_6_w;
    public static final int wind_red_7 = R.color.wind_red_7;
    public static final int wind_red_7_w = R.color.wind_red_7_w;
    public static final int wind_red_8 = R.color.wind_red_8;
    public static final int wind_red_8_w = R.color.wind_red_8_w;
    public static final int wind_green_5 = R.color.wind_green_5;
    public static final int wind_green_5_w = R.color.wind_green_5_w;
    public static final int wind_green_6 = R.color.wind_green_6;
    public static final int wind_green_6_w = R.color.wind_green_6_w;
    public static final int wind_green_7 = R.color.wind_green_7;
    public static final int wind_green_7_w = R.color.wind_green_7_w;
    public static final int wind_green_8 = R.color.wind_green_8;
    public static final int wind_green_8_w = R.color.wind_green_8_w;
    public static final int wind_green_fall_color_black = R.color.wind_green_fall_color_black;
    public static final int wind_green_fall_color_white = R.color.wind_green_fall_color_white;
    private ColorResources() {
    }
}
