package securities;

import java.util.Locale;

/**
 * How a security's quote is shown, under the names the stock screener reads it by: its price's
 * decimals ({@link market.IndicatorCodes}), and whether its price is itself a rate in percent (an
 * interest rate, code suffix ".IR"), which keeps four decimals.
 */
public final class IndicatorCodes {
    private IndicatorCodes() {
    }

    public static int getDecimals(String windCode) {
        return market.IndicatorCodes.getDecimalDigits(windCode);
    }

    public static boolean isPercent(String windCode) {
        return windCode != null && windCode.toUpperCase(Locale.ROOT).endsWith(".IR");
    }

    public static int getPercentDecimals(String windCode) {
        return 4;
    }
}
