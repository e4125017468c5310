/*
 * Receives history-request results for the chart business. K-line data is applied on the UI thread
 * and also passed to handleKline. Ratio data is applied only when its windcode matches the main
 * code or the index code. Errors are only logged.
 */
package com.selmetix.f5.header.view.charts.kline.business

import com.selmetix.speed.data.NewKLineData
import com.selmetix.speed.data.RatioData
import datarequest.DataListener
import datarequest.ErrorInfo
import logging.DebugLog

internal class F5KlineBusinessHistoryCallback(private val business: F5KlineBusiness) : DataListener {
    override fun onErrorReceived(model: ErrorInfo?, type: Int) {
        DebugLog.log("F5KlineBusiness", "onError" + model?.code)
    }

    /**
     * Returns true only for NewKLineData; ratio data returns false even when it is applied, and
     * any other data is ignored.
     */
    override fun onMaskDataReceived(requestID: Int, data: Any?, type: Int): Boolean {
        if (data is NewKLineData) {
            business.runOnUi {
              applyKlineData(data, business)
            }
            // This call sits outside runOnUi, so it is not deferred along with the UI update.
            business.handleKline(data)
            return true
        } else if (data is RatioData && data != null && (data.windcode == business.mainCode() || data.windcode == business.indexCode)) {
            business.runOnUi {
              applyRatioData(data, business)
            }
        }
        return false
    }

    override fun onSubDataRecived(items: Any?) {
    }
    companion object {
        fun applyKlineData(data: Any?, business: F5KlineBusiness) {
            DebugLog.log("F5KlineBusiness", "createKlineData data size = ${(data as NewKLineData).klineList.size}")
            business.updateKline(data as NewKLineData)
        }

        fun applyRatioData(data: Any?, business: F5KlineBusiness) {
            DebugLog.log("F5KlineBusiness", "请求换手率数量=${(data as RatioData?)?.list?.size}")
            // The stored ratio is updated first, so refreshRatio and then refreshView read the new
            // data.
            business.updateRatio(data as RatioData?)
            business.refreshRatio()
            business.refreshView()
        }
    }

}
