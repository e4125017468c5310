package com.selmetix.f5.header.view.charts.trend.business

import androidx.lifecycle.Observer
import com.selmetix.f5.header.view.charts.trend.model.F5TrendAmountOutModel
import com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendAmountInModel
import com.selmetix.speed.TcpRequestEvent
import f5business.BaseBusiness
import indicator.IndicatorItem2

/**
 * The trend chart's amount pane, beside the volume pane (F5TrendVolumeBusiness): for a
 * F5TrendAmountInModel it asks the quote service for the page security's trend on the model's
 * trade date and hands the page a F5TrendAmountOutModel with each minute's turnover and the day's
 * turnover so far.
 */
class F5TrendAmountBusiness : BaseBusiness() {
    private var serialNum = 0

    private val listener = TrendReplyListener { serial, trend ->
        if (serial == serialNum) {
            serialNum = 0
            val total = IndicatorItem2()
            total.indValue = trend.trendLineList.sumOf { it.deltaAmount.toDouble() }.toFloat()
            val amounts = minuteChart(trend, "amount") { it.deltaAmount.toDouble() }
            publish(F5TrendAmountOutModel::class.java, F5TrendAmountOutModel(amounts, total))
        }
    }

    override fun registerEvents() {
        subscribe(F5TrendAmountInModel::class.java, Observer { inModel ->
            windCode().takeIf { it.isNotEmpty() }?.let {
                serialNum = TcpRequestEvent.requestTrendData(it, inModel.tradeDate, 0, 0, listener)
            }
        })
    }
}
