/*
 * History listener for an overlap. K-line results are pushed straight to the overlap on the
 * calling thread, with no UI-thread hop, and reported as handled. Other data returns false, and
 * errors are only logged.
 */
package com.selmetix.f5.header.view.charts.kline.business

import com.selmetix.speed.data.NewKLineData
import datarequest.DataListener
import datarequest.ErrorInfo
import logging.DebugLog

internal class F5KlineOverlapUtilHistoryCallback(private val overlap: F5KlineOverlapUtil) : DataListener {
    override fun onErrorReceived(model: ErrorInfo?, type: Int) {
        DebugLog.log("F5KlineBusiness", "onError" + model?.code)
    }

    override fun onMaskDataReceived(requestID: Int, data: Any?, type: Int): Boolean {
        if (data is NewKLineData) {
            F5KlineOverlapUtil.pushKlineData(overlap, data)
            return true
        }
        return false
    }

    override fun onSubDataRecived(items: Any?) {
    }

}
