package formatter;

import format.NumberFormatter;
import market.IndicatorCodes;

/**
 * The text of a real-time quote indicator: the change (80) with its sign and the change in percent
 * (81) with its sign and "%", to two decimals; other values (e.g. the price, 3) to the decimals
 * the market quotes the security with.
 */
public final class SpeedValueCalculator {
    private SpeedValueCalculator() {
    }

    /** digits: the decimals to show, or 0 for the indicator's own. */
    public static String formatValue(int indicator, float value, String windCode, int digits) {
        int decimals = digits > 0 ? digits : (indicator == 81 || indicator == 80 ? 2 : IndicatorCodes.getDecimalDigits(windCode));
        if (indicator == 81) {
            String text = NumberFormatter.formatChange(value, decimals);
            return "--".equals(text) ? text : text + "%";
        }
        if (indicator == 80) {
            return NumberFormatter.formatChange(value, decimals);
        }
        return NumberFormatter.formatNumber(value, decimals);
    }
}
