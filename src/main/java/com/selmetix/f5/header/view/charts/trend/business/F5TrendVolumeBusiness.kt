package com.selmetix.f5.header.view.charts.trend.business

import androidx.lifecycle.Observer
import f5business.BaseBusiness
import com.selmetix.f5.header.view.charts.trend.model.F5TrendVolumeOutModel
import com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendVolumeInModel
import com.selmetix.speed.TcpRequestEvent
import indicator.IndicatorItem2
import position.PositionChartData

/**
 * The trend chart's volume pane: for a F5TrendVolumeInModel it asks the quote service for the
 * page security's trend on the model's trade date and hands the page a F5TrendVolumeOutModel with
 * the volume of each minute and the day's volume so far.
 */
class F5TrendVolumeBusiness : BaseBusiness() {
    private var serialNum = 0

    private val listener = TrendReplyListener { serial, trend ->
        if (serial == serialNum) {
            serialNum = 0
            val items = trend.trendLineList
            val volumes = minuteChart(trend, "volume") { it.deltaVolum.toDouble() }
            // The day's volume so far is summed from the minutes; it carries no quote indicator id.
            val total = IndicatorItem2()
            total.indValue = items.sumOf { it.deltaVolum }.toFloat()
            // The trend reply has no open interest, so the position series stays empty.
            publish(F5TrendVolumeOutModel::class.java, F5TrendVolumeOutModel(volumes, total, PositionChartData()))
        }
    }

    override fun registerEvents() {
        subscribe(F5TrendVolumeInModel::class.java, Observer { inModel ->
            val code = windCode()
            if (code.isNotEmpty()) {
                serialNum = TcpRequestEvent.requestTrendData(code, inModel.tradeDate, 0, 0, listener)
            }
        })
    }
}
