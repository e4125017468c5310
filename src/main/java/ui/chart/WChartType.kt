package ui.chart

/** The kinds of chart a config-report page shows: a trend over time, or the shares of a whole. */
enum class WChartType {
    StandardTrendChart,
    PieChart
}
