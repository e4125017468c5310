package ui.chart.data.ui;

/**
 * What an axis rule works out for one axis of a chart: the labels along it, the value range it
 * spans, and the most data points a series has on it.
 */
public class AxisInfoEntity {
    public String[] axisText;
    public double minValue;
    public double maxValue;
    public int maxDataCount;
}
