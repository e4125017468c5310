package ui.chart.data.origin;

/**
 * A series that grows while it is shown: actual holds the points so far (and the x axis to the
 * end of the period), and each pushed point is put into it.
 */
public abstract class DynamicChartData {
    protected final CoordinateChartData actual;

    protected DynamicChartData(CoordinateChartData actual) {
        this.actual = actual;
    }

    public CoordinateChartData getActual() {
        return actual;
    }

    public void appendItem(ChartDataItem item) {
        if (actual != null && item != null) {
            actual.putPoint(item.getXRawItem(), item.getXValueItem(), item.getYValueItem());
        }
    }
}
