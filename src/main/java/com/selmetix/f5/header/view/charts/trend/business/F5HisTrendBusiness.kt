package com.selmetix.f5.header.view.charts.trend.business

import androidx.lifecycle.Observer
import f5business.BaseBusiness
import chartdata.ChartData
import com.selmetix.f5.header.view.charts.trend.model.F5TrendOutModel
import com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendInSubModel
import com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendInUnSubModel
import com.selmetix.speed.TcpRequestEvent
import com.selmetix.speed.data.NewTrendData
import indicator.IndicatorItem2

/**
 * The trend chart's data: for a F5TrendInSubModel it asks the quote service for the page
 * security's trend on the model's trade date and hands the page a F5TrendOutModel; after a
 * F5TrendInUnSubModel the reply still on its way is dropped.
 */
class F5HisTrendBusiness : BaseBusiness() {
    /** The serial number of the request whose reply is awaited; 0 when none is. */
    private var serialNum = 0

    private val listener = TrendReplyListener { serial, trend ->
        if (serial == serialNum) {
            serialNum = 0
            publish(F5TrendOutModel::class.java, toOutModel(trend))
        }
    }

    override fun registerEvents() {
        subscribe(F5TrendInSubModel::class.java, Observer { inModel ->
            val code = windCode()
            if (code.isNotEmpty()) {
                serialNum = TcpRequestEvent.requestTrendData(code, inModel.getTradeDate(), 0, 0, listener)
            }
        })
        subscribe(F5TrendInUnSubModel::class.java, Observer { serialNum = 0 })
    }

    companion object {
        /** The trend's minutes (hhmm) and values; its indicator item is the last value (indicator 3). */
        fun toOutModel(trend: NewTrendData): F5TrendOutModel {
            val items = trend.trendLineList
            val chart = ChartData()
                .rowData("time", items.map { String.format("%04d", it.tradeTime) })
                .columnData("price", items.map { it.newValue }.toDoubleArray())
            val last = IndicatorItem2(3, (items.lastOrNull()?.newValue ?: 0.0).toFloat())
            // Nothing is laid over the trend until the page asks for an overlay.
            return F5TrendOutModel(chart, last, IndicatorItem2())
        }
    }
}
