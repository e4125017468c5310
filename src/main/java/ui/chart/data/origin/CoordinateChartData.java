package ui.chart.data.origin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.chart.renderer.IRenderer;

/**
 * One series of a chart with x and y axes, built in steps: rowData gives the x axis (the raw
 * texts, e.g. dates, and their positions), columnData the y values, one per x, originSign the
 * texts shown at the axis origin, and renderBy how the series is drawn.
 */
public abstract class CoordinateChartData {
    protected String rowName = "";
    protected List<String> xRawData = new ArrayList<>();
    protected double[] xData = new double[0];
    protected String columnName = "";
    protected double[] yData = new double[0];
    /** true when the series is read against the left y axis, false for the right one. */
    protected boolean leftAxis = true;
    protected String topSign = "";
    protected String bottomSign = "";
    protected IRenderer renderer;
    /** The series' name as a legend shows it. */
    protected String label = "";

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public String getLabel() {
        return label;
    }

    /** The x axis; each raw text's position is its index. */
    public CoordinateChartData rowData(String name, List<String> xRaw) {
        int size = xRaw == null ? 0 : xRaw.size();
        double[] positions = new double[size];
        for (int i = 0; i < size; i++) {
            positions[i] = i;
        }
        return rowData(name, xRaw, positions);
    }

    /** The x axis with each raw text's position given. */
    public CoordinateChartData rowData(String name, List<String> xRaw, double[] xValues) {
        this.rowName = name == null ? "" : name;
        this.xRawData = xRaw == null ? new ArrayList<>() : new ArrayList<>(xRaw);
        this.xData = xValues == null ? new double[0] : xValues.clone();
        return this;
    }

    /** The y values, read against the left axis. */
    public CoordinateChartData columnData(String name, double[] values) {
        return columnData(name, values, true);
    }

    /** The y values; isLeft false reads them against the right axis. */
    public CoordinateChartData columnData(String name, double[] values, boolean isLeft) {
        this.columnName = name == null ? "" : name;
        this.yData = values == null ? new double[0] : values.clone();
        this.leftAxis = isLeft;
        return this;
    }

    /** The text at the top of the axis origin. */
    public CoordinateChartData originSign(String top) {
        return originSign(top, "");
    }

    /** The texts at the top and at the bottom of the axis origin. */
    public CoordinateChartData originSign(String top, String bottom) {
        this.topSign = top == null ? "" : top;
        this.bottomSign = bottom == null ? "" : bottom;
        return this;
    }

    public CoordinateChartData renderBy(IRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    /**
     * Sets the y value at x, the point of a series that grows (see DynamicChartData): an x already
     * on the axis takes the value there (the points between the last one and it become gaps), a
     * new x is added at the end.
     */
    public void putPoint(String xRaw, double x, double y) {
        int index = -1;
        for (int i = 0; i < xData.length; i++) {
            if (xData[i] == x) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            index = xData.length;
            xData = Arrays.copyOf(xData, index + 1);
            xData[index] = x;
            xRawData.add(xRaw == null ? String.valueOf(x) : xRaw);
        }
        if (index >= yData.length) {
            int from = yData.length;
            yData = Arrays.copyOf(yData, index + 1);
            Arrays.fill(yData, from, index, Double.NaN);
        }
        yData[index] = y;
    }

    public String getRowName() {
        return rowName;
    }

    public List<String> getXRawData() {
        return xRawData;
    }

    public double[] getXData() {
        return xData;
    }

    public String getColumnName() {
        return columnName;
    }

    public double[] getYData() {
        return yData;
    }

    public boolean isLeftAxis() {
        return leftAxis;
    }

    /** Reads the series against the left y axis (true) or the right one (false). */
    public void setLeftData(boolean isLeft) {
        this.leftAxis = isLeft;
    }

    public String getTopSign() {
        return topSign;
    }

    public String getBottomSign() {
        return bottomSign;
    }

    public IRenderer getRenderer() {
        return renderer;
    }
}
