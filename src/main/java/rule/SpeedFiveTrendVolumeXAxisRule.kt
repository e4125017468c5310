/*
 * Gives a volume chart an X-axis whose range is fixed at 0 to the constructor's max and which has
 * no axis labels. The companion create builds an instance and returns null, after logging, if
 * construction throws.
 */
package rule

import com.selmetix.log.log1.Logger
import ui.chart.data.ui.AxisInfoEntity
import ui.chart.rule.IAxisRule
import ui.chart.utils.CalculateUtil

/**
 * 成交量 X 轴计算规则：范围为 0 到 max，不生成轴文本
 */
class SpeedFiveTrendVolumeXAxisRule(
    private var maxVolume: Float,
    private var max: Double
) : IAxisRule {

    override fun calAxis(data: MutableList<DoubleArray>, splitCount: Int): AxisInfoEntity? {
        try {
            // Neither the data values nor splitCount change the result; only the constructor's max
            // sets maxValue.
            CalculateUtil.getExtremeNum(data)
            val extreme = AxisInfoEntity()
            extreme.axisText = arrayOf()
            extreme.minValue = 0.0
            extreme.maxValue = max
            return extreme

        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedFiveTrendVolumeXAxisRule", e)
            return null
        }
    }

    companion object {

        @JvmStatic
        fun create(maxVolume: Float, max: Double): SpeedFiveTrendVolumeXAxisRule? {
            try {
                return SpeedFiveTrendVolumeXAxisRule(maxVolume, max)
            } catch (th: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedFiveTrendVolumeXAxisRule\$Companion", th)
                return null
            }
        }
    }
}
