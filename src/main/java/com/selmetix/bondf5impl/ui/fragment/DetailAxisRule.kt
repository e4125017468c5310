/*
 * Supplies x-axis labels for the valuation detail chart by turning evenly spaced axis positions
 * into item dates. Two of the calAxis overloads pass straight to the IAxisRule defaults, and the
 * overload taking data and splitCount does the custom work. Each overload returns null instead of
 * throwing when its computation fails.
 */
package com.selmetix.bondf5impl.ui.fragment

import com.selmetix.log.log1.Logger
import entity.BondF5DetailItem
import ui.chart.data.ui.AxisInfoEntity
import ui.chart.rule.IAxisRule
import ui.chart.utils.CalculateUtil

// Labels the x axis with the dates of the items at evenly spaced positions.
internal class DetailAxisRule(private val items: List<BondF5DetailItem>) : IAxisRule {
    /**
     * Delegates to the interface default and turns any failure into a logged null.
     */
    override fun calAxis(data: List<List<String>>?, data1: List<DoubleArray>?, splitCount: Int): AxisInfoEntity? {
        return try {
            super.calAxis(data, data1, splitCount)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment\$resetChartView\$5\$1", e)
            null
        }
    }

    override fun calAxis(list: List<DoubleArray>?, splitCount: Int, isLeft: Boolean): AxisInfoEntity? {
        return try {
            super.calAxis(list, splitCount, isLeft)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment\$resetChartView\$5\$1", e)
            null
        }
    }

    /**
     * The data values are read as positions in items, matching the index-based x values the detail
     * fragment plots. Example: positions 0 to 9 with splitCount 4 give min 0, max 9 and a step of
     * 3, so the labels come from items 0, 3, 6 and 9.
     */
    override fun calAxis(data: List<DoubleArray>, splitCount: Int): AxisInfoEntity? {
        return try {
            val extremeNum = CalculateUtil.getExtremeNum(data)
            AxisInfoEntity()
                    .also { entity ->
                        val items = this.items
                        // Element 0 of the extremes is used as the minimum and element 1 as the
                        // maximum.
                        entity.minValue = extremeNum[0]
                        entity.maxValue = extremeNum[1]
                        // With a splitCount of zero or below, axisText is left unset and only the
                        // range is returned.
                        if (splitCount > 0) {
                            val segmentSize =  (entity.maxValue - entity.minValue) / (splitCount - 1)
                            val resText = Array(splitCount){index ->
                                items.getOrNull((entity.minValue + index * segmentSize).toInt() )?.date ?: ""
                            }
                            entity.axisText = resText
                        }
                    }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailFragment\$resetChartView\$5\$1", e)
            null
        }
    }


}
