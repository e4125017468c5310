/*
 * Builds the Y-axis for a K-line chart from a list of value series. It computes a min/max range
 * that skips zero values. When the series carry enough values, the second series is rescaled
 * against a reference value from the first, and an optional overlap object may adjust the axis.
 * The range is then padded, evenly spaced price labels are produced, and optional left and right
 * label sets are added from AxisTextLabels. Call setStockInfo first so that precision, code and
 * price are set before calAxis formats the labels.
 */
package kline.axis

import bond.BondIndexChecker
import chartaxis.AxisRange
import quote.IndicatorCodes as CodeUtils
import com.selmetix.f5.header.view.charts.kline.PriceFormatter
import com.selmetix.log.log1.Logger
import logging.DebugLog
import overlap.OverlapChartData
import ui.chart.data.ui.AxisInfoEntity
import ui.chart.rule.IAxisRule
import windinfo.android.f5.kline.KLineConfig

class KlineYAxisRule: IAxisRule {
    @JvmField
    var overlapData: OverlapChartData? = null

    /**
     * Decimal places used when formatting the axis labels. It starts at 2 until setStockInfo
     * replaces it with the value looked up for the code.
     */
    @JvmField
    var precision: Int = 2

    @JvmField
    var code: String = ""
    /**
     * The reference price passed to AxisTextLabels when the left and right label sets are
     * computed.
     */
    @JvmField
    var price: Double = 0.toDouble()
    /**
     * 计算大数组中的最值
     */
    fun computeRange(data: List<DoubleArray>): DoubleArray? {
        // Scans every element of every array and treats 0.0 as "no value". For example, [[0, 3,
        // 5], [2]] gives [2, 5].
        try {
            var min = Double.MAX_VALUE
            var max = Double.NEGATIVE_INFINITY
            for (arr in data) {
                if (arr.isNotEmpty()) {
                    for (j in arr.indices) {
                        if (arr[j] != 0.0) {
                            min = Math.min(min, arr[j])
                            max = Math.max(max, arr[j])
                        }

                    }
                }
            }

            // If no non-zero value was found, for example with empty arrays or all zeros, both
            // ends fall back to 0.0 instead of leaving the sentinels in place.
            return doubleArrayOf(if (min == Double.MAX_VALUE) 0.0 else min, if (max == Double.NEGATIVE_INFINITY) 0.0 else max)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.rule.F5KlineYAxisRule", throwable)
        }
        return null
    }

    fun setOverlapData(overlapData: OverlapChartData?) {
        this.overlapData = overlapData
    }

    fun setStockInfo(unit: Int, windCode: String, newPrice: Double) {
        try {
            // Precision and code are both read later by calAxis: precision sets the label
            // decimals, and code decides whether the bond-index format applies. The unit argument
            // is not stored.
            this.precision = CodeUtils.getPrecision(windCode)
            this.code = windCode
            this.price = newPrice
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.rule.F5KlineYAxisRule", throwable)
        }
    }



    override  fun calAxis(data: List<DoubleArray>, splitCount: Int): AxisInfoEntity? {
        try {
            val axisIRule = AxisRange()
            // With fewer than two series, an AxisRange with no values set is returned. Otherwise
            // the main range covers series 0 and series 2 onward, leaving out series 1.
            if (data.size < 2) return axisIRule
            // 跳过第二组数据，它按比例单独计算
            val range = computeRange(data.subList(0,1)+ data.subList(2, data.size))!!
            axisIRule.setMinValue(range[0])
            axisIRule.setMaxValue(range[1])


            // Index 2 of series 0 is used as the reference value, and percent is the ratio of
            // series 1 at the same index to it. The minValue and maxValue computed below are only
            // written to the debug log and do not change the axis.
            if (data[0].size > 2 && data[1].size > 2) {

                val preClose = data[0][2]
                val percent = data[1][2] / preClose

                val rangeOverlap = computeRange(data.subList(1, 2))!!
                var minValue = if (range[0] < rangeOverlap[0] / percent) range[0] else rangeOverlap[0] / percent
                var maxValue = if (range[1] > rangeOverlap[1] / percent) range[1] else rangeOverlap[1] / percent
                DebugLog.debug("ceshi","old minValue = " + minValue);

                DebugLog.debug("ceshi","old maxValue = " + maxValue);
                DebugLog.debug("ceshi","old percent = " + percent);
                // When overlapData is set, it may adjust the axis using the reference value. The
                // percent ratio is then stored on the axis regardless.
                overlapData?.adjustAxis(axisIRule, preClose)
                axisIRule.setPercent(percent)
            }

            // 上下留白10%
            val intervalBottom = Math.abs(axisIRule.getMinValue()) * 0.1
            val intervalTop = Math.abs(axisIRule.getMaxValue() - axisIRule.getMinValue()) * 0.1
            val intervalTopBottom = Math.abs(axisIRule.getMaxValue() - axisIRule.getMinValue()) * 0.1

            // 取最小
            val interval = Math.min(intervalBottom, intervalTop)
            // The bottom pad is the smaller of 10% of |min| and 10% of the span, while the top pad
            // is always 10% of the span. For example, min 100 and max 110 give pads of 1 and 1, so
            // the axis becomes 99 to 111.
            axisIRule.setMinValue(axisIRule.getMinValue() - interval)
            axisIRule.setMaxValue(axisIRule.getMaxValue() + intervalTopBottom)



            //计算Y轴文本
            if (splitCount > 0) {
                // The labels are evenly spaced from min to max inclusive. For example, 99 to 111
                // with splitCount 5 gives a step of 3, producing 99, 102, 105, 108 and 111.
                val interval = (axisIRule.getMaxValue() - axisIRule.getMinValue()) / (splitCount - 1)
                val yAxisText = arrayOfNulls<String>(splitCount)
                for (i in 0 until splitCount) {
                    val bond = BondIndexChecker.isBondIndex(code)
                    yAxisText[i] = PriceFormatter.format(interval * i + axisIRule.getMinValue(),precision,bond)
                }
                axisIRule.setAxisText(yAxisText)
            }




            //显示左右两侧坐标值
            if (axisIRule.getMinValue() > 0 && KLineConfig.getInstance().getConfigModel().klinecoordinate == 1) {

                // Runs only when the padded minimum is positive and the configuration flag equals
                // 1. Each non-null label set from AxisTextLabels replaces the text on its side,
                // and the array read back from the axis is then reversed.
                val axisTextLabels = AxisTextLabels()
                axisTextLabels.compute(code, price, axisIRule.getMaxValue(), axisIRule.getMinValue())
                val leftAxis = axisTextLabels.getLeftAxisText()
                if (null != leftAxis) {
                    axisIRule.setAxisText(leftAxis)
                    axisIRule.getAxisText().reverse()
                }
                val rightAxis = axisTextLabels.getRightAxisText()
                if (null != rightAxis) {
                    axisIRule.setRightAxisText(rightAxis)
                    axisIRule.getRightAxisText().reverse()
                }

            }

            return axisIRule
        } catch (e: Throwable) {
            // Any failure in the steps above is logged, and null is returned instead of a
            // partially built axis.
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.charts.kline.rule.F5KlineYAxisRule", e)
        }

        return null
    }

}
