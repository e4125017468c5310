package ui.chart.data.origin;

import java.util.List;

import ui.chart.data.ui.LabelData;
import ui.chart.renderer.IRenderer;

/**
 * The data of one histogram (bar) chart series: a trend series drawn as one bar per x point. Subclasses (e.g.
 * NetFlowHistogramData) add their own legend.
 */
public class HistogramData extends TrendOriginData {

    /** The legend entries of the series; none unless a subclass gives its own. */
    public List<LabelData> getLabelData() {
        return null;
    }

    @Override
    public HistogramData rowData(String name, List<String> xRaw) {
        super.rowData(name, xRaw);
        return this;
    }

    @Override
    public HistogramData rowData(String name, List<String> xRaw, double[] xValues) {
        super.rowData(name, xRaw, xValues);
        return this;
    }

    @Override
    public HistogramData columnData(String name, double[] values) {
        super.columnData(name, values);
        return this;
    }

    @Override
    public HistogramData columnData(String name, double[] values, boolean isLeft) {
        super.columnData(name, values, isLeft);
        return this;
    }

    @Override
    public HistogramData renderBy(IRenderer renderer) {
        super.renderBy(renderer);
        return this;
    }
}
