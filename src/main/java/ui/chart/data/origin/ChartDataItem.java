package ui.chart.data.origin;

/**
 * One point pushed into a growing series: its raw x text, its x position and its y value.
 */
public class ChartDataItem {
    private String xRawItem;
    private double xValueItem;
    private double yValueItem = Double.NaN;

    public String getXRawItem() {
        return xRawItem;
    }

    public void setXRawItem(String xRawItem) {
        this.xRawItem = xRawItem;
    }

    public double getXValueItem() {
        return xValueItem;
    }

    public void setXValueItem(Number xValueItem) {
        this.xValueItem = xValueItem == null ? 0 : xValueItem.doubleValue();
    }

    public double getYValueItem() {
        return yValueItem;
    }

    public void setYValueItem(Number yValueItem) {
        this.yValueItem = yValueItem == null ? Double.NaN : yValueItem.doubleValue();
    }
}
