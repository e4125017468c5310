package numberformat;

/**
 * {@link format.NumberFormatter} under the name the financial calendar imports.
 */
public class NumberFormatter extends format.NumberFormatter {
    /**
     * Shows a quote's price in tv with digits decimals: as a percentage (percent), with "+" on a
     * rise (signed), keeping trailing zeros (fixedDigits); text that is no number shows "--".
     */
    public static void setPriceText(android.widget.TextView tv, String value, boolean percent, boolean signed,
                                    boolean fixedDigits, int digits) {
        tv.setText(quoteText(value, percent, signed, fixedDigits, false, digits));
    }

    /**
     * Shows a quote's change in tv, as setPriceText does with fixed decimals (in 万/亿 with unit),
     * in the change's colour (rise, fall, no change) when colored; returns that colour.
     */
    public static int setChangeText(android.widget.TextView tv, String value, boolean percent, boolean signed,
                                    int digits, boolean unit, boolean colored) {
        tv.setText(quoteText(value, percent, signed, true, unit, digits));
        int color = v7.ChangeColorUtils.getChangeColor(value);
        if (colored) {
            tv.setTextColor(color);
        }
        return color;
    }

    private static String quoteText(String value, boolean percent, boolean signed, boolean fixedDigits,
                                    boolean unit, int digits) {
        double number;
        try {
            number = Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return "--";
        }
        String text = unit ? formatWithUnit(number, digits) : formatNumber(number, digits);
        if (!fixedDigits && !unit && text.contains(".")) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return (signed && number > 0 ? "+" : "") + text + (percent ? "%" : "");
    }

    protected NumberFormatter() {
    }

    /**
     * A chart axis label: the value with two decimals and the unit that fits it (亿, 万), as
     * tools.NumberFormatter.formatWithUnit writes it, e.g. 25000 gives "2.50万".
     */
    public static String fixTextOther(double value) {
        return tools.NumberFormatter.formatWithUnit(value, 2);
    }
}
