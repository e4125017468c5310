package colorres;

import app.ids.ColorIds;

/** The rise and fall colours of the two skins, under the package the stock screener imports them from. */
public final class ColorRes2 {
    public static final int wind_red_rise_color_black = ColorIds.wind_red_rise_color_black;
    public static final int wind_red_rise_color_white = ColorIds.wind_red_rise_color_white;
    public static final int wind_green_fall_color_black = ColorIds.wind_green_fall_color_black;
    public static final int wind_green_fall_color_white = ColorIds.wind_green_fall_color_white;

    private ColorRes2() {
    }
}
