/*
 * Builds a volume Y-axis from 0 to the fixed maxVolume, and the data values do not set the range.
 * It stores the longest series length as maxDataCount. When splitCount is positive, it also
 * formats evenly spaced labels with NumberFormatter.
 */
package rule

import com.selmetix.log.log1.Logger
import numberformat.NumberFormatter
import ui.chart.data.ui.AxisInfoEntity
import ui.chart.rule.IAxisRule
import ui.chart.utils.CalculateUtil

/**
 * 成交量 Y 轴计算规则：范围为 0 到 maxVolume
 */
class SpeedFiveTrendVolumeYAxisRule(
    private var maxVolume: Float
) : IAxisRule {

    /**
     * 计算轴的范围、最大数据个数和轴文本
     */
    override fun calAxis(data: MutableList<DoubleArray>, splitCount: Int): AxisInfoEntity? {
        return try {
            CalculateUtil.getExtremeNum(data)
            val extreme = AxisInfoEntity()
            //获取最大的个数
            var max = 0
            // maxDataCount is the size of the longest inner array: sizes 3 and 5 give 5, and empty
            // data leaves 0.
            data.forEach { item ->
                max = max.coerceAtLeast(item.size)
            }
            extreme.minValue = 0.0
            extreme.maxValue = maxVolume.toDouble()

            extreme.maxDataCount = max
            //计算轴文本
            if (splitCount > 0) {
                // The labels cover both ends, so splitCount labels have splitCount - 1 gaps:
                // maxVolume 100 and splitCount 5 give a step of 25 and labels for 0, 25, 50, 75
                // and 100.
                val step = (extreme.maxValue - extreme.minValue) / (splitCount - 1)
                val axisText = Array(splitCount) { "" }
                for (index in 0 until splitCount) {
                    val value = extreme.minValue + index * step
                    axisText[index] = NumberFormatter.fixTextOther(value)
                }
                extreme.axisText = axisText
            }
            extreme
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedFiveTrendVolumeYAxisRule", e)
            null
        }
    }
}
