package newsres;

import windinfo.android.brimelin.R;

/** Colour ids of the news rows (values from R). */
public final class NewsColors {
    private NewsColors() {
    }

    public static final int wind_neutral_normal_text_color_black = R.color.wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white = R.color.wind_neutral_normal_text_color_white;
    public static final int wind_neutral_second_text_color_black = R.color.wind_neutral_second_text_color_black;
    public static final int wind_neutral_second_text_color_white = R.color.wind_neutral_second_text_color_white;
    public static final int wind_neutral_three_text_color_black = R.color.wind_neutral_three_text_color_black;
    public static final int wind_neutral_three_text_color_white = R.color.wind_neutral_three_text_color_white;
}
