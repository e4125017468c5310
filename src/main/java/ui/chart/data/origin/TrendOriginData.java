package ui.chart.data.origin;

import java.util.List;

import ui.chart.renderer.IRenderer;

/**
 * A trend (line) series: its x axis is time, in order, and its y values one per time.
 */
public class TrendOriginData extends CoordinateChartData {

    /** The x positions of count points in time order, one step apart: 0, 1, ..., count - 1. */
    public double[] getQuantifyData(int count) {
        double[] positions = new double[Math.max(count, 0)];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = i;
        }
        return positions;
    }

    @Override
    public TrendOriginData rowData(String name, List<String> xRaw) {
        super.rowData(name, xRaw);
        return this;
    }

    @Override
    public TrendOriginData rowData(String name, List<String> xRaw, double[] xValues) {
        super.rowData(name, xRaw, xValues);
        return this;
    }

    @Override
    public TrendOriginData columnData(String name, double[] values) {
        super.columnData(name, values);
        return this;
    }

    @Override
    public TrendOriginData columnData(String name, double[] values, boolean isLeft) {
        super.columnData(name, values, isLeft);
        return this;
    }

    @Override
    public TrendOriginData originSign(String top) {
        super.originSign(top);
        return this;
    }

    @Override
    public TrendOriginData originSign(String top, String bottom) {
        super.originSign(top, bottom);
        return this;
    }

    @Override
    public TrendOriginData renderBy(IRenderer renderer) {
        super.renderBy(renderer);
        return this;
    }
}
