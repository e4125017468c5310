/*
 * Gives an X-axis whose labels are exactly the texts passed at construction and whose range is 0
 * to max; the chart data and splitCount play no part. create builds an instance and returns null,
 * after logging, if that throws.
 */
package rule

import com.selmetix.log.log1.Logger
import ui.chart.data.ui.AxisInfoEntity
import ui.chart.rule.IAxisRule

/**
 * X 轴计算规则：直接使用传入的轴文本，范围为 0 到 max
 */
class SpeedFiveTrendXAxisRule(
    private var axisTexts: List<String>,
    private var max: Double,
) : IAxisRule {

    override fun calAxis(data: MutableList<DoubleArray>, splitCount: Int): AxisInfoEntity? {
        try {
            val extreme = AxisInfoEntity()
            // toTypedArray builds a new array, so the chart gets an array separate from the stored
            // list.
            extreme.axisText = axisTexts.toTypedArray()
            extreme.minValue = 0.0
            extreme.maxValue = max
            return extreme
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedFiveTrendXAxisRule", e)
        }
        return null
    }

    companion object {
        @JvmStatic
        fun create(dataList: List<String>, max: Double): SpeedFiveTrendXAxisRule? {
            try {
                return SpeedFiveTrendXAxisRule(dataList, max)
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedFiveTrendXAxisRule\$Companion", th)
                return null
            }
        }
    }
}
