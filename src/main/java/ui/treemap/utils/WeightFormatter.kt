/*
 * Rescales treemap weights so the smallest one is not too small next to the largest. uniformData
 * copies the PlateData weights into a list. uniformRawWeights shifts negative values upward with
 * excludeNegNum, tests the spread with checkDataSuitable and, if needed, takes square roots
 * repeatedly. The results are then written back by index. Every method catches and logs any
 * Throwable instead of throwing it.
 */
package ui.treemap.utils

import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import ui.treemap.base.PlateData
import kotlin.math.sqrt

/**
 * 权重值数据处理调整工具类
 */
object WeightFormatter {

    /**
     * 检测是否适宜用于渲染热力图的数据
     * 最小值为正且小于最大值时: 最小值*总量 > 最大值 => 适合, 否则不适合
     * 其余情况 (最小值为0或负数, 或最小值不小于最大值) => 视为适合
     */
    @JvmStatic
    fun checkDataSuitable(data: List<Double>): Boolean {
        return try {
            // On empty input the fallbacks are MAX_VALUE and MIN_VALUE, so min < max fails and the
            // list counts as suitable.
            val min = data.minOrNull() ?: Double.MAX_VALUE
            val max = data.maxOrNull() ?: Double.MIN_VALUE
            // The multiplier is the element count, not the sum of the values: for [1, 2, 10] it
            // gives 1*3 = 3, which is not above 10, so the data is unsuitable.
            val sumAll = data.size

            if(!(min > 0 && min < max)) {
                true
            }else min * sumAll > max
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.treemap.utils.WeightFormatter", e)
            false
        }
    }

    /**
     * 检测数组中是否存在负数的权重值
     * 若存在, 则都加上最小值的绝对值的两倍
     */
    @JvmStatic
    fun excludeNegNum(data: MutableList<Double>): Unit {
        try {
            val min = data.minOrNull()
            LogHelper.d("HeatmapDebug", "excludeNegNum调用 原始数据: $data, min=$min")
            if (min != null && min < 0) {
                // Shifting by twice |min| moves the old minimum to |min|, so every value becomes
                // positive: [-2, 3] shifts by 4 to [2, 7].
                val adjustValue = Math.abs(min) * 2
                LogHelper.d("HeatmapDebug", "excludeNegNum 偏移量: $adjustValue")
                // 将负数都调正数
                for (i in data.indices) {
                    data[i] = data[i] + adjustValue
                }
                LogHelper.d("HeatmapDebug", "excludeNegNum调整后: $data")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.treemap.utils.WeightFormatter", e)
        }
    }

    /**
     * 根据权重评估整体数据是否过于集中或分散, 若不合理, 则进行权重调正 (sqrt算法)
     */
    @JvmStatic
    fun uniformData(data: List<PlateData>): Unit {

        try {
            LogHelper.d("HeatmapDebug", "========== WeightFormatter.uniformData 开始 ==========")
            LogHelper.d("HeatmapDebug", "uniformData 输入: ${data.map { "id=${it.plateId} weight=${it.weightValue}" }}")

            val weightData = data.map { it.weightValue }.toMutableList()

            // 均衡处理数据
            uniformRawWeights(weightData)
            // 将处理过的权重数据赋值回板块数据
            for (i in data.indices) {
                // The write-back by index relies on weightData keeping the order and size of data,
                // and it changes the PlateData objects in place.
                data[i].weightValue = weightData[i]
            }

            LogHelper.d("HeatmapDebug", "uniformData 输出: ${data.map { "id=${it.plateId} weight=${it.weightValue}" }}")
            LogHelper.d("HeatmapDebug", "========== WeightFormatter.uniformData 结束 ==========")

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.treemap.utils.WeightFormatter", e)
        }
    }

    @JvmStatic
    fun uniformRawWeights(weightData: MutableList<Double>) {
        try {
            if (weightData.isEmpty()) return

            LogHelper.d("HeatmapDebug", "uniformRawWeights 输入: $weightData")
            excludeNegNum(weightData)

            // 数据已均衡则无需调整
            if (checkDataSuitable(weightData)) {
                LogHelper.d("HeatmapDebug", "数据均匀,无需sqrt调整")
                return
            }

            LogHelper.d("HeatmapDebug", "数据不均匀,开始sqrt调整")

            // 反复开平方, 直至数据适宜
            val uniformData = weightData.map { sqrt(it) }.toMutableList()
            var iterations = 0

            // Each square root pulls positive values toward 1 and narrows max/min. For [1, 2, 10]
            // the first pass gives [1, 1.41, 3.16], and 3 is not above 3.16. One loop pass gives
            // [1, 1.19, 1.78] and stops with iterations = 1.
            while (!checkDataSuitable(uniformData)) {
                for (i in uniformData.indices) {
                    uniformData[i] = sqrt(uniformData[i])
                }
                iterations++
            }

            LogHelper.d("HeatmapDebug", "sqrt调整完成,迭代次数=$iterations")

            // 赋值处理过的数据
            for (i in weightData.indices) {
                // Values are copied element by element because the caller's list is the output.
                weightData[i] = uniformData[i]
            }

            LogHelper.d("HeatmapDebug", "uniformRawWeights 输出: $weightData")

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("ui.treemap.utils.WeightFormatter", e)
        }
    }

}
