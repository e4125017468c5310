package quote;

/**
 * {@link market.IndicatorCodes}, under the package and name some cards import it with.
 */
public final class IndicatorCodes {
    private IndicatorCodes() {
    }

    /** The number of decimals the market quotes windCode with (market.IndicatorCodes.getDecimalDigits). */
    public static int getPrecision(String windCode) {
        return market.IndicatorCodes.getDecimalDigits(windCode);
    }
}
