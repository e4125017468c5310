package position

import ui.chart.data.origin.TrendOriginData

/**
 * The open interest (position) series under a future's or an option's trend, one value per
 * trading minute.
 */
class PositionChartData : TrendOriginData()
