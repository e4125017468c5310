package kline.axis

import bond.BondIndexChecker
import com.selmetix.f5.header.view.charts.kline.PriceFormatter
import quote.IndicatorCodes
import java.util.Locale
import kotlin.math.pow

/**
 * The labels of the K-line chart's price axis in logarithmic coordinates: evenly spaced in the
 * logarithm from the top of the axis to its bottom, the left ones as prices and the right ones as
 * the change against the given price. Each list runs from the top down.
 */
class AxisTextLabels {
    private var leftAxisText: Array<String?>? = null
    private var rightAxisText: Array<String?>? = null

    /**
     * Without a positive range both lists are null; without a positive price only the right one
     * is. Example: max 121, min 100, price 110 gives 121.00 ... 100.00 and +10.00% ... -9.09%.
     */
    fun compute(code: String, price: Double, max: Double, min: Double) {
        leftAxisText = null
        rightAxisText = null
        if (min <= 0 || max <= min) return
        val precision = IndicatorCodes.getPrecision(code)
        val bondIndex = BondIndexChecker.isBondIndex(code)
        val values = DoubleArray(LABEL_COUNT) { max * (min / max).pow(it.toDouble() / (LABEL_COUNT - 1)) }
        leftAxisText = Array(LABEL_COUNT) { PriceFormatter.format(values[it], precision, bondIndex) }
        if (price > 0) {
            rightAxisText = Array(LABEL_COUNT) { String.format(Locale.US, "%+.2f%%", (values[it] / price - 1) * 100) }
        }
    }

    fun getLeftAxisText(): Array<String?>? = leftAxisText

    fun getRightAxisText(): Array<String?>? = rightAxisText

    companion object {
        private const val LABEL_COUNT = 5
    }
}
