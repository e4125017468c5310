package style;

import app.config.NumberUtils2;
import ui.quote.ChangeColors;

/**
 * The quote colour under the name that part of the code imports; the colours are
 * ui.quote.ChangeColors's (above 0, below 0, 0).
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** The colour of a quote value given as text, by its sign; text that is no number counts as 0. */
    public static int getQuoteColor(String value) {
        return ChangeColors.getColor(NumberUtils2.parse(value));
    }
}
