package codes;

/**
 * {@link market.IndicatorCodes}, under the package and name some quote views import it with.
 */
public final class IndicatorCodes {
    /** The same as getPricePrecision, under the name the index bar (IndexMarketView) calls. */
    public static int forWindcode(String windCode) {
        return getPricePrecision(windCode);
    }

    private IndicatorCodes() {
    }

    /** The number of decimals the market quotes windCode's price with (market.IndicatorCodes.getDecimalDigits). */
    public static int getPricePrecision(String windCode) {
        return market.IndicatorCodes.getDecimalDigits(windCode);
    }
}
