package ui.chart.data.origin;

/**
 * A trend series that grows while it is shown (an intraday line).
 */
public class DynamicTrendOriginData extends DynamicChartData {

    public DynamicTrendOriginData(TrendOriginData actual) {
        super(actual);
    }

    @Override
    public TrendOriginData getActual() {
        return (TrendOriginData) actual;
    }
}
