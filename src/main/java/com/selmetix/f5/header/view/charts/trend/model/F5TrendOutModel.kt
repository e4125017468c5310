/*
 * Holds the data that the trend chart view reads. One chart data object and two indicator items
 * are passed in at construction. The model also creates its own fixed set of empty chart data
 * containers, one per overlay such as average, energy, bond markers and flashing marks. The
 * containers are never reassigned, so callers fill or read them in place through the getters,
 * which hand back the same instances every time. Three boolean display flags default to true, and
 * every getter and flag accessor logs any Throwable under TAG and falls back to null or false.
 */
package com.selmetix.f5.header.view.charts.trend.model

import com.selmetix.f5.base.model.BaseModel
import com.selmetix.log.log1.Logger

import chartdata.BigbillChartData
import chartdata.ChartData
import chartdata.FlashingChartData
import chartdata.NineTransformChartData
import chartdata.OverlapChartData
import chartdata.VolumeBigbillChartData

import indicator.IndicatorItem2

/**
 * Only the three constructor arguments come from outside; whoever builds the model decides which
 * chart data and indicator items it shares with other code.
 */
class F5TrendOutModel(
    private val f5TrendChartData: ChartData,
    private val f5TrendIndicatorItem: IndicatorItem2,
    private val f5TrendOverlapIndicatorItem: IndicatorItem2,
) : BaseModel() {
    /**
     * 凸显当日价格曲线
     */
    var trendLineNeedBolded = true
        get() {
            // A Throwable here is logged and read as false, so a failed read turns bolding off
            // instead of propagating.
            return try {
                field
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG, e)
                false
            }
        }
        set(value) {
            // If the assignment throws, the error is only logged and the previous value stays.
            try {
                field = value
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG, e)
            }
        }
    /**
     * Defaults to true, and its accessors follow the same log-and-fallback rule as
     * trendLineNeedBolded, reading false on failure.
     */
    var showRedGreenLine = true
        get() {
            return try {
                field
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG, e)
                false
            }
        }
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG, e)
            }
        }
    /**
     * Defaults to true, with the same log-and-fallback accessors; a failed read reports false.
     */
    var showLeadingLine = true
        get() {
            return try {
                field
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG, e)
                false
            }
        }
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(TAG, e)
            }
        }

    /**
     * From here on each container is created empty together with the model and held in a val, so
     * its identity is fixed for the model's lifetime and only its contents change.
     */
    private val f5TrendAvgChartData = ChartData() //均线
    private val f5TrendLeadChartData = ChartData()
    private val f5TrendEstimateChartData = ChartData() //估计
    /**
     * Declared with its own type, and its getter returns that type rather than ChartData.
     */
    private val f5TrendOverlapChartData = OverlapChartData() //叠股

    private val f5EnergyChartData = ChartData()//能量线

    private val f5PointMatchBondData = ChartData() //匹配可转债
    private val f5PointNoMatchBondData = ChartData() //未匹配的可转债

    private val f5TrendNorthChartData = ChartData() //沪深港通

    private val f5TrendIOPVChartData = ChartData() //IOPV

    private val nineTransformChartData = NineTransformChartData() //九转计数

    private val f5BigbillChartData = BigbillChartData() //大单态势

    private val f5VolumeBigbillChartData = VolumeBigbillChartData() //大单态势柱状图

    private val f5FlashingChartData = FlashingChartData() //闪电标记

    /**
     * Returns the instance passed to the constructor, not a copy, so changes made through it are
     * visible to every holder of that object.
     */
    fun getF5TrendChartData(): ChartData? {
        return try {
            f5TrendChartData
        } catch (e: Throwable) {
            // The return type is nullable only because this catch path yields null after logging,
            // so callers must still handle null.
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    /**
     * The same reference is returned on every call, so filling it fills the model's own container.
     */
    fun getF5TrendAvgChartData(): ChartData? {
        return try {
            f5TrendAvgChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5TrendLeadChartData(): ChartData? {
        return try {
            f5TrendLeadChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5TrendEstimateChartData(): ChartData? {
        return try {
            f5TrendEstimateChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    /**
     * Returns the overlap container under its own type, unlike the ChartData getters around it.
     */
    fun getF5TrendOverlapChartData(): OverlapChartData? {
        return try {
            f5TrendOverlapChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5EnergyChartData(): ChartData? {
        return try {
            f5EnergyChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5PointMatchBondData(): ChartData? {
        return try {
            f5PointMatchBondData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5PointNoMatchBondData(): ChartData? {
        return try {
            f5PointNoMatchBondData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5TrendNorthChartData(): ChartData? {
        return try {
            f5TrendNorthChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5TrendIOPVChartData(): ChartData? {
        return try {
            f5TrendIOPVChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    /**
     * The four getters from here return containers of their own types, each created inside this
     * model.
     */
    fun getNineTransformChartData(): NineTransformChartData? {
        return try {
            nineTransformChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5BigbillChartData(): BigbillChartData? {
        return try {
            f5BigbillChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5VolumeBigbillChartData(): VolumeBigbillChartData? {
        return try {
            f5VolumeBigbillChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    fun getF5FlashingChartData(): FlashingChartData?{
        return try {
            f5FlashingChartData
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }


    /**
     * 走势主指标
     */
    fun getF5TrendIndicatorItem(): IndicatorItem2? {
        // Returns the first indicator item from the constructor, or null after logging if reading
        // it throws.
        return try {
            f5TrendIndicatorItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    /**
     * Returns the second indicator item from the constructor, kept separate from the main
     * indicator; null comes back only on the logged failure path.
     */
    fun getF5TrendOverlapIndicatorItem(): IndicatorItem2? {
        return try {
            f5TrendOverlapIndicatorItem
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    companion object {
        /**
         * The full class path is used as the tag for every log entry this class writes.
         */
        private const val TAG = "com.selmetix.f5.header.view.charts.trend.model.F5TrendOutModel"
    }
}
