/*
 * Quote callback for an overlap: it takes the entry keyed by overlap.getKey() and pushes it
 * through the companion helper; a null map or a missing key does nothing.
 */
package com.selmetix.f5.header.view.charts.kline.business

import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.RequestInfo

internal class F5KlineOverlapUtilCallback(private val overlap: F5KlineOverlapUtil) : F5SpeedManager.QuoteCallback {
    override fun onCallBack(map: MutableMap<String?, RequestInfo?>?) {
        val info = map?.get(overlap.getKey()) ?: return
        F5KlineOverlapUtil.pushIndicatorItem(overlap, info)
    }

}
