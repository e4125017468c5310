package com.selmetix.f5.header.view.charts.trend.business

import chartdata.ChartData
import com.selmetix.speed.data.NewTrendData
import com.selmetix.speed.data.NewTrendDataItem
import datarequest.DataListener
import datarequest.ErrorInfo
import logging.DebugLog

/** Hands a trend reply and its serial number to onTrend; errors are logged. */
internal class TrendReplyListener(private val onTrend: (Int, NewTrendData) -> Unit) : DataListener {
    override fun onMaskDataReceived(requestID: Int, data: Any?, type: Int): Boolean {
        if (data is NewTrendData) {
            onTrend(requestID, data)
            return true
        }
        return false
    }

    override fun onSubDataRecived(items: Any?) {
    }

    override fun onErrorReceived(model: ErrorInfo?, type: Int) {
        DebugLog.log("F5Trend", "onError" + model?.code)
    }
}

/** The trend's minutes as a chart: rows by trade time (hhmm), one column of each minute's value. */
internal fun minuteChart(trend: NewTrendData, column: String, value: (NewTrendDataItem) -> Double): ChartData {
    val items = trend.trendLineList
    return ChartData()
        .rowData("time", items.map { String.format("%04d", it.tradeTime) })
        .columnData(column, items.map(value).toDoubleArray())
}
