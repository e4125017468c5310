package overlap;

import chartaxis.AxisRange;

/**
 * The K-line of a security laid over the main one: its prices and its previous close. On the main
 * chart it is drawn as the same relative move from the main security's previous close.
 */
public class OverlapChartData {
    private final double[] prices;
    private final double preClose;

    /** No security laid over yet: no prices, no previous close. */
    public OverlapChartData() {
        this(new double[0], 0);
    }

    public OverlapChartData(double[] prices, double preClose) {
        this.prices = prices;
        this.preClose = preClose;
    }

    /**
     * Widens the axis so that the overlay, moved onto the main security's previous close
     * (mainPreClose), fits on it. Zero prices count as missing; without a previous close on either
     * side the axis stays as it is.
     */
    public void adjustAxis(AxisRange axis, double mainPreClose) {
        if (prices == null || preClose == 0 || mainPreClose == 0) {
            return;
        }
        double scale = mainPreClose / preClose;
        for (double price : prices) {
            if (price != 0) {
                axis.setMinValue(Math.min(axis.getMinValue(), price * scale));
                axis.setMaxValue(Math.max(axis.getMaxValue(), price * scale));
            }
        }
    }
}
