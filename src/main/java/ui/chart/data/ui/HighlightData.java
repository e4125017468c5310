package ui.chart.data.ui;

/**
 * The values of one series at the point of a chart that the user touches: the x axis' name and
 * value, and the series' name, value and unit.
 */
public class HighlightData {
    public String xIndicator;
    public String xValue;
    public String yIndicator;
    public double yValue;
    public String unit;
    /** Where the series' point is drawn (pixels from the chart's top); NaN when it has no value there. */
    public double yPosition = Double.NaN;
    /** What the page puts with the point (e.g. the events of its date under "event"); none when null. */
    public java.util.Map<String, Object> extraMap;

    public HighlightData() {
    }

    public HighlightData(String xIndicator, String xValue, String yIndicator, double yValue, String unit) {
        this.xIndicator = xIndicator;
        this.xValue = xValue;
        this.yIndicator = yIndicator;
        this.yValue = yValue;
        this.unit = unit;
    }

    /** The name of the x axis (e.g. the time, or a page's "事件" for its event points). */
    public String getXIndicator() {
        return xIndicator;
    }

    public void setExtraMap(java.util.Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public String getXValue() {
        return xValue;
    }

    /** The name of the series the value belongs to. */
    public String getIndicatorOwner() {
        return yIndicator;
    }

    public double getYValue() {
        return yValue;
    }
}
