package com.selmetix.f5.header.view.charts.kline;

import java.util.Locale;

/**
 * Prices on the K-line chart's axis: with the security's number of decimals, and with four for a
 * bond index (whose points are quoted to four places).
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String format(double value, int precision, boolean bondIndex) {
        return String.format(Locale.US, "%." + (bondIndex ? 4 : Math.max(precision, 0)) + "f", value);
    }
}
