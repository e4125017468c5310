/*
 * The companion helpers pass incoming K-line data and indicator items to the instance's private
 * setters. The history and quote callbacks reach those setters only through pushKlineData and
 * pushIndicatorItem.
 */
package com.selmetix.f5.header.view.charts.kline.business

import com.selmetix.f5speed.RequestInfo
import com.selmetix.speed.data.NewKLineData

internal class F5KlineOverlapUtil {
    fun getKey(): String {
        throw NullPointerException()
    }
    private fun setKlineData(data: NewKLineData) {
        throw NullPointerException()
    }
    private fun setIndicatorItem(item: RequestInfo) {
        throw NullPointerException()
    }
    companion object {
        fun pushKlineData(overlap: F5KlineOverlapUtil, data: NewKLineData) {
              overlap.setKlineData(data)
        }

        fun pushIndicatorItem(overlap: F5KlineOverlapUtil, info: RequestInfo) {
              overlap.setIndicatorItem(info)
        }
    }

}
