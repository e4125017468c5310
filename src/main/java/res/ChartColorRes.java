package res;

import windinfo.android.brimelin.R;

/** Chart and table text colours of the F9 pages, per skin; values are the R.color ids. */
public final class ChartColorRes {
    public static final int adf_list_divider_color_black = R.color.adf_list_divider_color_black;
    public static final int adf_list_divider_color_white = R.color.adf_list_divider_color_white;
    public static final int wind_chart_color_1 = R.color.wind_chart_color_1;

    private ChartColorRes() {
    }

    public static final int wind_neutral_normal_text_color_black = R.color.wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white = R.color.wind_neutral_normal_text_color_white;
    public static final int default_line_b = R.color.default_line_b;
    public static final int default_line_w = R.color.default_line_w;
    public static final int wind_chart_color_2 = R.color.wind_chart_color_2;
    public static final int wind_chart_color_3 = R.color.wind_chart_color_3;
}
