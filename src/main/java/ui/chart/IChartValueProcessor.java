package ui.chart;

/**
 * Turns a chart column's value into the value drawn, e.g. into the unit a filter selects
 * (ChartValueConvertByKey).
 */
public interface IChartValueProcessor {
    double processColumnValue(String columnKey, double columnValue);
}
