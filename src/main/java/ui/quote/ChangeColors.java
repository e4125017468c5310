package ui.quote;

import app.config.ResourceUtils2;

/**
 * The colour of a price change: rising values red, falling values green, no change in the neutral
 * text colour (the black or white style's one).
 */
public final class ChangeColors {
    private ChangeColors() {
    }

    public static int getColor(float change) {
        if (change > 0) {
            return ResourceUtils2.getColor(windinfo.android.brimelin.R.color.quote_change_rise);
        }
        if (change < 0) {
            return ResourceUtils2.getColor(windinfo.android.brimelin.R.color.quote_change_fall);
        }
        return ResourceUtils2.getThemeColor(windinfo.android.brimelin.R.color.wind_neutral_normal_text_color_black,
                windinfo.android.brimelin.R.color.wind_neutral_normal_text_color_white);
    }
}
