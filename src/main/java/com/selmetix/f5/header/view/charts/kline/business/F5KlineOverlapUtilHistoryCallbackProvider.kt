/*
 * Factory lambda that creates a new history listener for the given overlap on each invoke; it
 * never returns null despite the nullable type.
 */
package com.selmetix.f5.header.view.charts.kline.business

private class F5KlineOverlapUtilHistoryCallbackProvider(private val overlap: F5KlineOverlapUtil) : Function0<F5KlineOverlapUtilHistoryCallback?> {
    override fun invoke(): F5KlineOverlapUtilHistoryCallback {
        return F5KlineOverlapUtilHistoryCallback(overlap)
    }

}
