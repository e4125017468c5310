package chartdata

/** The security laid over the main one on the trend chart: the chart framework's overlay data. */
typealias OverlapChartData = overlap.OverlapChartData
