/*
 * Builds K-line X-axis labels by sampling the first row of raw string data down to count entries,
 * always keeping the first and last. The range is the data's minimum and maximum from
 * CalculateUtil. The two-argument calAxis only returns an empty AxisInfoEntity, and the
 * three-argument one does the real work. Any failure returns null after logging.
 */
package rule

import com.selmetix.log.log1.Logger
import listutil.addItem
import ui.chart.data.ui.AxisInfoEntity
import ui.chart.rule.IAxisRule
import ui.chart.utils.CalculateUtil

/**
 * K 线图 X 轴计算规则：从原始数据中按 count 抽取轴文本
 */
class SpeedKlineXAxisRule(
    var count: Int,
) : IAxisRule {

    fun sampleTexts(texts: List<String>, sampleCount: Int): List<String>? {
        try {
            val strings = mutableListOf<String>()
            // With fewer texts than wanted, the input list itself comes back, so empty texts with
            // sampleCount of 1 or more give an empty list.
            if (texts.size < sampleCount) return texts
            if (sampleCount == 1) {
                strings.addItem(texts.first())
            } else {
                strings.addItem(texts.first())
                // Integer division keeps every inner index below size: 10 texts and sampleCount 4
                // give step 3, so the labels come from indices 0, 3 and 6, then the last one, 9.
                val step: Int = texts.size / (sampleCount - 1)
                for (i in 1..sampleCount - 2) {
                    strings.addItem(texts[i * step])
                }
                strings.addItem(texts.last())
            }
            return strings
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedKlineXAxisRule", th)
            return null
        }
    }

    override fun calAxis(data: MutableList<DoubleArray>, splitCount: Int): AxisInfoEntity? {
        try {
            return AxisInfoEntity()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedKlineXAxisRule", th)
            return null
        }
    }

    override fun calAxis(rawData: List<List<String>>, data: MutableList<DoubleArray>, splitCount: Int): AxisInfoEntity? {
        try {
            val extremeNum = CalculateUtil.getExtremeNum(data)
            val extreme = AxisInfoEntity()
            val axisTexts = sampleTexts(rawData[0], count)
            // If rawData has no first row or sampleTexts returned null, this throws and the catch
            // makes calAxis return null.
            extreme.axisText = axisTexts!!.toTypedArray()
            extreme.minValue = extremeNum[0]
            extreme.maxValue = extremeNum[1]
            return extreme
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.chart.rule.SpeedKlineXAxisRule", e)
            return null
        }
    }
}
