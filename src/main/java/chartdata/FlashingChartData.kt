package chartdata

import ui.chart.data.origin.TrendOriginData

/**
 * A series of the F5 trend chart, 闪电标记: the marks put on the trend line at the minutes of sharp moves.
 */
class FlashingChartData : TrendOriginData()
