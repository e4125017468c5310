package chartdata

import ui.chart.data.origin.TrendOriginData

/**
 * A series of the F5 trend chart, 大单态势柱状图: the big orders' volume, one column per trading minute.
 */
class VolumeBigbillChartData : TrendOriginData()
