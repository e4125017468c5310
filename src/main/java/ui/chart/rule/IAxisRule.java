package ui.chart.rule;

import java.util.List;

import ui.chart.data.ui.AxisInfoEntity;

/**
 * Works out an axis of a chart (its range and labels) from the chart's series, split into
 * splitCount labels.
 */
public interface IAxisRule {
    AxisInfoEntity calAxis(List<double[]> data, int splitCount);

    /**
     * For a chart with an axis on each side; isLeft names the side. Rules that treat both sides
     * alike keep this default.
     */
    default AxisInfoEntity calAxis(List<double[]> data, int splitCount, boolean isLeft) {
        return calAxis(data, splitCount);
    }

    /**
     * With the series' raw texts (e.g. the dates of the points) besides their values. Rules that
     * label from the values alone keep this default.
     */
    default AxisInfoEntity calAxis(List<List<String>> rawData, List<double[]> data, int splitCount) {
        return calAxis(data, splitCount);
    }
}
