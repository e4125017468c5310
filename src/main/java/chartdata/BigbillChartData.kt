package chartdata

import ui.chart.data.origin.TrendOriginData

/**
 * A series of the F5 trend chart, 大单态势: the big orders' net flow over the trading minutes.
 */
class BigbillChartData : TrendOriginData()
