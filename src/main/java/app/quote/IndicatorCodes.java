package app.quote;

/**
 * {@link market.IndicatorCodes}, under the package some callers import it from.
 */
public final class IndicatorCodes {
    private IndicatorCodes() {
    }

    /** The number of decimals the market quotes windCode's price with. */
    public static int getDecimalDigits(String windCode) {
        return market.IndicatorCodes.getDecimalDigits(windCode);
    }
}
