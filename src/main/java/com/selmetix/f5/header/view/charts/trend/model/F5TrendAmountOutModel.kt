package com.selmetix.f5.header.view.charts.trend.model

import chartdata.ChartData
import com.selmetix.f5.base.model.BaseModel
import indicator.IndicatorItem2

/**
 * The trend chart's amount pane: each minute's turnover (column "amount", rows by "time") and the
 * day's turnover so far.
 */
class F5TrendAmountOutModel(
    val f5TrendChartData: ChartData,
    val f5TrendIndicatorItem: IndicatorItem2,
) : BaseModel()
