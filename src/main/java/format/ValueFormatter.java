package format;

/**
 * The name under which the home cards format quote values (e.g. a new stock's subscribed amount)
 * and the fund lists their returns; the formatting itself is NumberFormatter's.
 */
public class ValueFormatter extends NumberFormatter {
    protected ValueFormatter() {
    }

    /** A return in percent with two decimals, e.g. "12.3456" gives "12.35%"; "--" when the text is no number. */
    public static String formatValue(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "--";
        }
        try {
            return formatNumber(Double.parseDouble(text.trim()), 2) + "%";
        } catch (NumberFormatException e) {
            return "--";
        }
    }

    /** The colour of a return's text: rise, fall or no change (text that is no number). */
    public static int getTextColor(String text) {
        return v7.ColorUtils2.getChangeColor(text);
    }
}
