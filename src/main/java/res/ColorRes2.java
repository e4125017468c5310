package res;

import windinfo.android.brimelin.R;

/**
 * Colour ids, from R.
 */
public final class ColorRes2 {
    public static final int color_txt_value_white = R.color.color_txt_value_white;
    public static final int color_txt_value_black = R.color.color_txt_value_black;
    public static final int sector_item_bg_black_1 = R.color.sector_item_bg_black_1;
    public static final int sector_item_bg_white_1 = R.color.sector_item_bg_white_1;
    public static final int sector_item_bg_black_2 = R.color.sector_item_bg_black_2;
    public static final int sector_item_bg_white_2 = R.color.sector_item_bg_white_2;
    public static final int sector_item_bg_black_3 = R.color.sector_item_bg_black_3;
    public static final int sector_item_bg_white_3 = R.color.sector_item_bg_white_3;
    public static final int sector_item_bg_black_4 = R.color.sector_item_bg_black_4;
    public static final int sector_item_bg_white_4 = R.color.sector_item_bg_white_4;
    public static final int sector_item_bg_black_5 = R.color.sector_item_bg_black_5;
    public static final int sector_item_bg_white_5 = R.color.sector_item_bg_white_5;
    public static final int sector_item_bg_black_6 = R.color.sector_item_bg_black_6;
    public static final int sector_item_bg_white_6 = R.color.sector_item_bg_white_6;
    public static final int sector_item_bg_black_7 = R.color.sector_item_bg_black_7;
    public static final int sector_item_bg_white_7 = R.color.sector_item_bg_white_7;
    public static final int sector_item_bg_black_8 = R.color.sector_item_bg_black_8;
    public static final int sector_item_bg_white_8 = R.color.sector_item_bg_white_8;
    public static final int sector_item_bg_black_9 = R.color.sector_item_bg_black_9;
    public static final int sector_item_bg_white_9 = R.color.sector_item_bg_white_9;
    public static final int sector_item_bg_black_10 = R.color.sector_item_bg_black_10;
    public static final int sector_item_bg_white_10 = R.color.sector_item_bg_white_10;
    public static final int sector_item_bg_black_11 = R.color.sector_item_bg_black_11;
    public static final int sector_item_bg_white_11 = R.color.sector_item_bg_white_11;
    public static final int sector_item_bg_black_12 = R.color.sector_item_bg_black_12;
    public static final int sector_item_bg_white_12 = R.color.sector_item_bg_white_12;
    public static final int sector_item_bg_black_13 = R.color.sector_item_bg_black_13;
    public static final int sector_item_bg_white_13 = R.color.sector_item_bg_white_13;
    public static final int sector_item_bg_black_14 = R.color.sector_item_bg_black_14;
    public static final int sector_item_bg_white_14 = R.color.sector_item_bg_white_14;
    public static final int sector_item_bg_black_15 = R.color.sector_item_bg_black_15;
    public static final int sector_item_bg_white_15 = R.color.sector_item_bg_white_15;
    public static final int sector_item_bg_red_1 = R.color.sector_item_bg_red_1;
    public static final int sector_item_bg_red_1_white = R.color.sector_item_bg_red_1_white;
    public static final int sector_item_bg_green_1 = R.color.sector_item_bg_green_1;
    public static final int sector_item_bg_green_1_white = R.color.sector_item_bg_green_1_white;
    public static final int sector_item_bg_red_2 = R.color.sector_item_bg_red_2;
    public static final int sector_item_bg_red_2_white = R.color.sector_item_bg_red_2_white;
    public static final int sector_item_bg_green_2 = R.color.sector_item_bg_green_2;
    public static final int sector_item_bg_green_2_white = R.color.sector_item_bg_green_2_white;
    public static final int sector_item_bg_red_3 = R.color.sector_item_bg_red_3;
    public static final int sector_item_bg_red_3_white = R.color.sector_item_bg_red_3_white;
    public static final int sector_item_bg_green_3 = R.color.sector_item_bg_green_3;
    public static final int sector_item_bg_green_3_white = R.color.sector_item_bg_green_3_white;
    public static final int sector_item_bg_gray = R.color.sector_item_bg_gray;
    public static final int sector_item_bg_gray_white = R.color.sector_item_bg_gray_white;
    public static final int wind_basic_1_w = R.color.wind_basic_1_w;
    public static final int wind_basic_12_w = R.color.wind_basic_12_w;
    public static final int windinfo_toolbar_bg = R.color.windinfo_toolbar_bg;
    public static final int windinfo_toolbar_bg_w = R.color.windinfo_toolbar_bg_w;
    public static final int windinfo_bottom_toolbar_bg = R.color.windinfo_bottom_toolbar_bg;
    public static final int windinfo_bottom_toolbar_bg_w = R.color.windinfo_bottom_toolbar_bg_w;
    public static final int color_btn_red_c = R.color.color_btn_red_c;
    public static final int color_black = R.color.color_black;

    public static final int rtc_red = R.color.rtc_red;

    private ColorRes2() {
    }
    public static final int color_f8 = R.color.color_f8;
    public static final int wind_second_split_line_color_black = R.color.wind_second_split_line_color_black;
    public static final int wind_second_split_line_color_white = R.color.wind_second_split_line_color_white;
    public static final int wgm_text_level_2 = R.color.wgm_text_level_2;
}
