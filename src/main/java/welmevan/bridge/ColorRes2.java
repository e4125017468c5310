package welmevan.bridge;

/**
 * The colour ids that the bond market screens import from this package, taken from the app's R.
 */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int wind_neutral_normal_text_color_black = windinfo.android.brimelin.R.color.wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white = windinfo.android.brimelin.R.color.wind_neutral_normal_text_color_white;
    public static final int color_btn_yellow = windinfo.android.brimelin.R.color.color_btn_yellow;
    public static final int font_color_green = windinfo.android.brimelin.R.color.font_color_green;
    public static final int font_color_red = windinfo.android.brimelin.R.color.font_color_red;
    public static final int darkGray = windinfo.android.brimelin.R.color.darkGray;
    public static final int wind_selected_txt_black = windinfo.android.brimelin.R.color.wind_selected_txt_black;
    public static final int wind_selected_txt_white = windinfo.android.brimelin.R.color.wind_selected_txt_white;
    public static final int wind_unselected_txt_black = windinfo.android.brimelin.R.color.wind_unselected_txt_black;
    public static final int wind_unselected_txt_white = windinfo.android.brimelin.R.color.wind_unselected_txt_white;
    public static final int wind_market_cell_background_black = windinfo.android.brimelin.R.color.wind_market_cell_background_black;
    public static final int wind_market_cell_background_white = windinfo.android.brimelin.R.color.wind_market_cell_background_white;
}
