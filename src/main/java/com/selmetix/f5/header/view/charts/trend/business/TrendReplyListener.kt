package com.selmetix.f5.header.view.charts.trend.business

import com.selmetix.speed.data.NewTrendData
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
