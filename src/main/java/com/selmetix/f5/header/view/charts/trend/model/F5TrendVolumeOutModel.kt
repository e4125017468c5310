/*
 * Carries what the trend volume chart reads: a chart data object, one indicator item and position
 * chart data, all fixed at construction. Each getter returns the stored instance, or logs any
 * Throwable under TAG and returns null, so callers must handle null.
 */
package com.selmetix.f5.header.view.charts.trend.model

import com.selmetix.f5.base.model.BaseModel
import com.selmetix.log.log1.Logger

import position.PositionChartData

import chartdata.ChartData

import indicator.IndicatorItem2

class F5TrendVolumeOutModel(
    private val f5TrendChartData: ChartData,
    private val f5TrendIndicatorItem: IndicatorItem2,
    private val f5PositionChartData: PositionChartData,
) : BaseModel() {
    /**
     * Position data is typed PositionChartData, separate from the plain ChartData returned by
     * getF5TrendChartData.
     */
    fun getF5PositionChartData(): PositionChartData? {
        return try {
            f5PositionChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5TrendChartData(): ChartData? {
        return try {
            f5TrendChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    /**
     * 走势量指标
     */
    fun getF5TrendIndicatorItem(): IndicatorItem2? {
        return try {
            f5TrendIndicatorItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    companion object {
        private const val TAG = "com.selmetix.f5.header.view.charts.trend.model.F5TrendVolumeOutModel"
    }
}
