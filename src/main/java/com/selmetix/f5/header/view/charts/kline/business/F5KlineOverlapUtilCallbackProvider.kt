/*
 * Factory lambda that builds a new quote callback bound to the given overlap on each invoke.
 */
package com.selmetix.f5.header.view.charts.kline.business

private class F5KlineOverlapUtilCallbackProvider(private val overlap: F5KlineOverlapUtil) : Function0<F5KlineOverlapUtilCallback?> {
    override fun invoke(): F5KlineOverlapUtilCallback {
        return F5KlineOverlapUtilCallback(overlap)
    }

}
