package chartdata

import ui.chart.data.origin.TrendOriginData

/**
 * A series of the F5 trend chart, 九转计数: the nine-turn count, one value per trading minute.
 */
class NineTransformChartData : TrendOriginData()
