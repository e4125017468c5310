package market;

import java.util.Locale;

/**
 * What the quote indicators of a security look like. getDecimalDigits gives the number of
 * decimals the market quotes a code's price with: 4 for exchange rates (".FX"), 3 for China
 * financial futures (".CFE", e.g. treasury futures at 118.455) and open-end funds (".OF"), 2 for
 * the others. getCodeType gives the same precision class, as the quote screens call it.
 */
public final class IndicatorCodes {
    private IndicatorCodes() {
    }

    public static int getDecimalDigits(String windCode) {
        if (windCode == null) {
            return 2;
        }
        String code = windCode.toUpperCase(Locale.ROOT);
        if (code.endsWith(".FX")) {
            return 4;
        }
        if (code.endsWith(".CFE") || code.endsWith(".OF")) {
            return 3;
        }
        return 2;
    }

    public static int getCodeType(String windCode) {
        return getDecimalDigits(windCode);
    }

    /** The bond watchlist's name for getCodeType. */
    public static int checkWindCode(String windCode) {
        return getCodeType(windCode);
    }

    /** Same as getDecimalDigits; for the callers that use this name. */
    public static int getPriceDigits(String windCode) {
        return getDecimalDigits(windCode);
    }

    /** Same as getDecimalDigits; for the callers that use this name. */
    public static int getCode(String windCode) {
        return getDecimalDigits(windCode);
    }
}
