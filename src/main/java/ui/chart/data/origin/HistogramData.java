package ui.chart.data.origin;

/**
 * The data of one histogram (bar) chart series. Subclasses (e.g. NetFlowHistogramData) add their
 * own legend; only the type is used so far, its fields come with the code that reads them.
 */
public class HistogramData {
}
