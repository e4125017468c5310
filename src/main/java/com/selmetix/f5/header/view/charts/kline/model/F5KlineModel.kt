package com.selmetix.f5.header.view.charts.kline.model

import com.selmetix.f5.base.model.BaseModel
import com.selmetix.f5speed.RequestInfo
import com.selmetix.speed.data.NewKLineData
import com.selmetix.speed.data.RatioData

/**
 * What the k-line chart shows: the history (kline), the turnover ratios (ratio), the latest
 * real-time quote (quote), the compared index's circulating shares (0 until known) and how far
 * the data has come (state: 0 asked, 1 history in, 2 index shares in).
 */
class F5KlineModel(
    val kline: NewKLineData?,
    val ratio: RatioData?,
    val quote: RequestInfo?,
    val indexCirculatingShares: Float,
    val state: Int,
) : BaseModel()
