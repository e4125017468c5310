package wind.android.f5.util;

import windinfo.android.brimelin.R;

/**
 * The colour resource of a price change (ui.quote.ChangeColors' colours): rise for a positive
 * change, fall for a negative one, the style's neutral text colour for none.
 */
public final class PriceColorUtils {
    private PriceColorUtils() {
    }

    public static int getColorRes(double change) {
        if (change > 0) {
            return R.color.quote_change_rise;
        }
        if (change < 0) {
            return R.color.quote_change_fall;
        }
        return v7.ThemeUtils.resolveThemeRes(R.color.wind_neutral_normal_text_color_black,
                R.color.wind_neutral_normal_text_color_white);
    }
}
