package com.selmetix.f5.header.view.charts.trend.model.`in`

import com.selmetix.f5.base.model.BaseModel

/**
 * Posted when the trend chart stops showing: its business no longer hears the trend it asked for.
 */
class F5TrendInUnSubModel : BaseModel()
