package ui.chart

/** The kinds of chart a config-report page shows: a trend over time, or the shares of a whole. */
enum class WChartType {
    StandardTrendChart,
    PieChart,
    /** A bar per row; the engine draws it as it draws a trend chart, one line per column. */
    HorizontalHisChart
}
