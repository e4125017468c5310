package com.selmetix.f5.header.view.charts.trend.model.`in`

import com.selmetix.f5.base.model.BaseModel

/**
 * Asks for the amount pane of the trend chart: the minutes' turnover of the page's security on
 * tradeDate (yyyyMMdd; 0 for today).
 */
class F5TrendAmountInModel(val tradeDate: Int = 0) : BaseModel()
