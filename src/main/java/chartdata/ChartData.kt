package chartdata

/**
 * A series of the F5 trend chart (price, average, estimate, energy line ...): the chart
 * framework's time series, one y value per trading minute on the x axis.
 */
typealias ChartData = ui.chart.data.origin.TrendOriginData
