/*
 * Grid layout manager that starts with one span and stores a caller-given span count apart from
 * the span count it actually uses. setRealSpanCountAndRatio sets both values, scaling the used
 * count by 100 so spans can be assigned in hundredths; getRealSpanCount reads the stored count
 * back.
 */
package com.selmetix.bondmarketimpl.bmw.helper

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.selmetix.log.log1.Logger

class BMWFixedGridLayoutManager(context: Context, orientation: Int = GridLayoutManager.VERTICAL) :
    GridLayoutManager(context, 1, orientation, false) {

    /**
     * 真实的spanCount
     */
    @JvmField
    var realSpanCount = spanCount
    fun getRealSpanCount(): Int {
        try {
            return realSpanCount
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWFixedGridLayoutManager", e)
        }
        return 0
    }

    /**
     * 记录真实的span count，并按1/100的粒度换算出实际使用的spanCount
     */
    fun setRealSpanCountAndRatio(newSpanCount: Int, startRatio: Float) {
        try {
            realSpanCount = newSpanCount
            // For example, 3 spans with ratio 0.5 give 2*100+50 = 250. toInt truncates the scaled
            // ratio.
            spanCount = (newSpanCount - 1) * 100 + (startRatio * 100).toInt()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bmw.helper.BMWFixedGridLayoutManager", e)
        }
    }
}
