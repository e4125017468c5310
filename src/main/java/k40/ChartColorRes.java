package k40;

import windinfo.android.brimelin.R;

/**
 * Long-press copy highlight colours used by ShareHelper, per skin; values are the R.color ids.
 */
public final class ChartColorRes {

    private ChartColorRes() {
    }

    public static final int long_click_backgrond_color_black = R.color.long_click_backgrond_color_black;
    public static final int long_click_backgrond_color_white = R.color.long_click_backgrond_color_white;
    public static final int long_click_text_color_black = R.color.long_click_text_color_black;
    public static final int long_click_text_color_white = R.color.long_click_text_color_white;
}
