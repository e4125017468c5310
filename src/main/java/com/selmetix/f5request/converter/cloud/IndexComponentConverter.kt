/*
 * Requests an index's constituent table as a report command and turns the returned rows into three
 * outputs: the five heaviest constituents, a five-bucket weight distribution and a five-bucket
 * market value distribution. convert sorts the rows by weight, highest first, and builds
 * ComponentInfo entries from the top five. It then passes the same sorted rows to collectWeights,
 * which feeds buildWeightHistogram, and to buildValueHistogram, which uses addToBucket. The column
 * positions come from the showcolumnname order in getRequestCommand.
 */
package com.selmetix.f5request.converter.cloud

import android.text.TextUtils
import cloudbase.CloudConverter
import app.config.ListUtils
import app.config.ResourceUtils2
import com.selmetix.f5request.model.base.ComponentInfo
import com.selmetix.f5request.model.base.HistogramInfo
import com.selmetix.f5request.model.`in`.IndexComponentInModel
import com.selmetix.f5request.model.out.IndexComponentOutModel
import com.selmetix.f5request.response.CommonDataResponse
import com.selmetix.log.log1.LogHelper
import com.selmetix.sky.SkyLogInfo
import com.selmetix.util.AppLanguageUtils
import textparse.DateUtils2
import numformat.NumberFormatter
import stringres.StringIds

//<editor-fold desc="类注释" defaultstate="collapsed">

/**
 * 获取指数成分股权重分布（指数成分股权重数据、权重分布、指数成分个数分布）
 *
 */

//</editor-fold>
class IndexComponentConverter : CloudConverter<IndexComponentInModel, IndexComponentOutModel, CommonDataResponse<IndexComponentOutModel>> {
    //<editor-fold desc="变量定义" defaultstate="expanded">

    val bounds1000 = doubleArrayOf(0.01, 0.02, 0.05, 0.1)

    /**
     * Bounds are in ascending order and compared with strictly greater than, so a weight equal to
     * a bound falls into the lower bucket. The tier is picked by row count; for example, 300
     * weighted rows use bounds100.
     */
    val bounds500 = doubleArrayOf(0.1, 0.2, 0.3, 0.5)

    val bounds100 = doubleArrayOf(0.1, 0.3, 0.5, 1.0)

    val boundsBelow100 = doubleArrayOf(0.3, 0.5, 1.0, 2.0)

    /**
     * Labels run from largest to smallest, so labels[0] names the bucket above bounds[3] and
     * labels[4] the bucket at or below bounds[0].
     */
    val labels1000 = listOf(">0.1%", "0.05%-0.1%", "0.02%-0.05%", "0.01%-0.02%", "<0.01%")

    val labels500 = listOf(">0.5%", "0.3%-0.5%", "0.2%-0.3%", "0.1%-0.2%", "<0.1%")

    val labels100 = listOf(">1%", "0.5%-1%", "0.3%-0.5%", "0.1%-0.3%", "<0.1%")

    val labelsBelow100 = listOf(">2%", "1%-2%", "0.5%-1%", "0.3%-0.5%", "<0.3%")

    /**
     * Column 6 is mv, the seventh name in showcolumnname. Rows shorter than seven columns are
     * skipped by buildValueHistogram.
     */
    val valueIndex = 6

    /**
     * Column 3 is weight in the requested column order, and the comparator in convert also reads
     * index 3 directly.
     */
    val weightIndex = 3
    //</editor-fold>

    //<editor-fold desc="构造方法定义" defaultstate="collapsed">
    constructor(inModel: IndexComponentInModel) : super(inModel)
    //</editor-fold>

    //<editor-fold desc="函数定义" defaultstate="collapsed">
    override fun getLogInfo(): SkyLogInfo {
        return SkyLogInfo("获取指数成分股权重分布")
    }

    override fun getRequestCommand(): String? {
        // The column list fixes the row layout that every index below relies on: 0 code, 1 name, 2
        // close, 3 weight, 4 change, 5 changePct, 6 mv.
        val url: String =
                "report name=F9.Index.IndexSecWeight25 windCode=[" + inModel.windCode +
                        "] endDate=[" + inModel.tradeTime +
                        "] showcolumnname=[tradeCode,shortName,close,weight,change,changePct,mv] lan=" + AppLanguageUtils.getLanguage()

        return url
    }

    override fun convert(dataList: List<List<String>>): CommonDataResponse<IndexComponentOutModel> {
        val outData = IndexComponentOutModel()
        // The cast lets the rows be sorted in place, so the caller's list is reordered.
        var cdataList = dataList as MutableList<List<String>>
        if (ListUtils.isNotEmpty(cdataList)) {
            LogHelper.d("f5dev", "指数成分数据：" + cdataList)
            // Sorts rows by weight, highest first, and puts rows with a missing or empty weight
            // after all weighted rows. For example, weights "1.5", "", "0.8" end up as "1.5",
            // "0.8", "".
            cdataList.sortWith { o1, o2 ->
                val weight1 = if (o1.size > 3) o1[3] else null
                val weight2 = if (o2.size > 3) o2[3] else null
                val hasWeight1 = weight1?.isNotEmpty() == true
                val hasWeight2 = weight2?.isNotEmpty() == true
                if (hasWeight1 && hasWeight2) {
                    DateUtils2.parseDouble(weight2).compareTo(DateUtils2.parseDouble(weight1))
                } else if (hasWeight1 && !hasWeight2) {
                    //o1大
                    -1
                } else if (!hasWeight1 && hasWeight2) {
                    //o2大
                    1
                } else {
                    0
                }
            }
            //Ranking==5则返回
            val ranking = 5

            // Ranks 1 to 5 come from the first five sorted rows, so rank 1 is the heaviest
            // constituent. Columns 4 and 5 supply the change and the change percent.
            val dataList = ArrayList<ComponentInfo?>()
            for (i in 0 until ranking) {
                val info = ComponentInfo().apply {
                    this.rank = i + 1
                    this.windCode = ListUtils.get(ListUtils.get(cdataList, i), 0)
                    this.stockName = ListUtils.get(ListUtils.get(cdataList, i), 1)
                    this.changeValue = NumberFormatter.parseToFloat(ListUtils.get(ListUtils.get(cdataList, i), 4))
                    this.changeRange = NumberFormatter.paraStringToFloatRate(ListUtils.get(ListUtils.get(cdataList, i), 5), 2)
                    this.weight = NumberFormatter.paraStringToFloatRate(ListUtils.get(ListUtils.get(cdataList, i), 3), 2)
                }
                ListUtils.add(dataList, info)
            }
            //指数成分
            outData.dataList.clear()
            ListUtils.addAll(outData.dataList, dataList)

            //成分股权重水平（权重分布）
            outData.weightList.clear()
            // Uses every row, not only the top five, so the distribution covers the whole index.
            val weightList = collectWeights(dataList = cdataList)
            ListUtils.addAll(outData.weightList, weightList)

            //成分股市值总量分布
            outData.componentsList.clear()
            val histogramList = buildValueHistogram(dataList = cdataList)
            // buildValueHistogram returns buckets from smallest to largest, so reversing puts the
            // above-1000 bucket first. The weight list is added unreversed and stays smallest
            // first.
            ListUtils.addAll(outData.componentsList, histogramList.reversed())
        }
        val response: CommonDataResponse<IndexComponentOutModel> = CommonDataResponse(outData)

        return response
    }

    fun collectWeights(dataList: List<List<String>>): List<HistogramInfo> {
        // A row that has a weight column but an empty or unparseable value counts as 0. It still
        // adds to the count used for tier choice and percentages.
        val weights: ArrayList<Float?> = java.util.ArrayList<Float?>()

        var sum = 0f
        for (row in dataList) {
            if (row.size > weightIndex) {
                val ws = row[weightIndex]
                val value: Float = if (TextUtils.isEmpty(ws)) 0f else try {
                    java.lang.Float.valueOf(ws)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0f
                }
                sum += value
                ListUtils.add(weights, value)
            }
        }

        return buildWeightHistogram(weights, sum)
    }

    fun buildValueHistogram(dataList: List<List<String>>): List<HistogramInfo> {
        // The keys follow the app language, with a space between number and unit only when the
        // language is not Chinese.
        val data_list = java.util.ArrayList<HistogramInfo>()
        val space =
            if (AppLanguageUtils.isChinese())
                "" else " "
        val h1000 = HistogramInfo().apply {
            this.key =
                "1000" + space + ResourceUtils2.getString(
                    StringIds.a_hundred_million
                ) + ResourceUtils2.getString(StringIds.a_hundred_million_above)
        }

        val h500_1000 = HistogramInfo().apply {
            this.key =
                "500-1000" + space + ResourceUtils2.getString(
                    StringIds.a_hundred_million
                )
        }


        val h200_500 = HistogramInfo().apply {
            this.key =
                "200-500" + space + ResourceUtils2.getString(
                    StringIds.a_hundred_million
                )
        }


        val h100_200 = HistogramInfo().apply {
            this.key =
                "100-200" + space + ResourceUtils2.getString(
                    StringIds.a_hundred_million
                )
        }


        val h100 = HistogramInfo().apply {
            this.key =
                "100" + space + ResourceUtils2.getString(
                    StringIds.a_hundred_million
                ) + ResourceUtils2.getString(StringIds.a_hundred_million_below)
        }


        // Buckets are added smallest to largest, so positions 0 to 4 match the offsets that
        // addToBucket computes.
        ListUtils.add(data_list, h100)
        ListUtils.add(data_list, h100_200)
        ListUtils.add(data_list, h200_500)
        ListUtils.add(data_list, h500_1000)
        ListUtils.add(data_list, h1000)


        val size = dataList.size
        for (j in 0 until size) {
            val item = dataList[j]
            // Only rows with at least seven columns are counted. An empty or unparseable value
            // counts as 0 and lands in the bucket for 100 and below.
            if (item.size > weightIndex && item.size > valueIndex) {
                val right_ = item[valueIndex]
                val parse_m_f = if (!TextUtils.isEmpty(right_))
                    try {
                        right_.toFloat()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        0f
                    }
                else
                    0f
                addToBucket(data_list, parse_m_f)
            }
        }

        // Percent divides by all rows, including the ones skipped above. For example, 30 of 300
        // rows in the above-1000 bucket gives 0.1.
        for (i in 0 until data_list.size) {
            ListUtils.get(data_list, i).percent =
                NumberFormatter.parseToFloat(ListUtils.get(data_list, i).value.toString()) / dataList.size
        }
        return data_list
    }


    /**
     * 权重数据直方图
     */
    fun buildWeightHistogram(
        weightList: ArrayList<Float?>,
        sum: Float
    ): List<HistogramInfo> {

        val data_list = java.util.ArrayList<HistogramInfo>()
        listOf(">2%", "1%-2%", "0.5%-1%", "0.3%-0.5%", "<0.3%")
        var bounds: DoubleArray
        var labels: List<String>
        // The tier follows the weightList size: more than 1000 uses bounds1000, 501 to 1000 uses
        // bounds500, 101 to 500 uses bounds100, and anything smaller uses boundsBelow100.
        if (weightList.size > 1000) {
            bounds = bounds1000
            labels = labels1000
        } else if (weightList.size > 500) {
            bounds = bounds500
            labels = labels500
        } else if (weightList.size > 100) {
            bounds = bounds100
            labels = labels100
        } else {
            bounds = boundsBelow100
            labels = labelsBelow100
        }


        val h1 = HistogramInfo().apply {
            this.key = ListUtils.get(labels, 0)
        }

        val h2 = HistogramInfo().apply {
            this.key = ListUtils.get(labels, 1)
        }


        val h3 = HistogramInfo().apply {
            this.key = ListUtils.get(labels, 2)
        }


        val h4 = HistogramInfo().apply {
            this.key = ListUtils.get(labels, 3)
        }


        val h5 = HistogramInfo().apply {
            this.key = ListUtils.get(labels, 4)
        }

        // Buckets are stored in reverse label order, so position 0 holds the smallest bucket and
        // position 4 the largest, matching the branch order below.
        ListUtils.add(data_list, h5)
        ListUtils.add(data_list, h4)
        ListUtils.add(data_list, h3)
        ListUtils.add(data_list, h2)
        ListUtils.add(data_list, h1)


        // Sorts in ascending order with null entries first. The counting below gives the same
        // totals in any order.
        weightList.sortWith { o1, o2 ->
            if (o1 == null && o2 == null) {
                0
            } else {
                if (o1 == null) {
                    return@sortWith -1
                } else {
                    if (o2 == null) {
                        return@sortWith 1
                    } else {
                        return@sortWith o1.compareTo(o2)
                    }
                }
            }

        }

        // When all weights sum to zero, no bucket is counted and every value stays 0.
        if (sum != 0f) {

            val size = weightList.size
            for (i in 0 until size) {
                val value = weightList[i]
                // Example with 80 rows and boundsBelow100: 2.5 goes to position 4 (">2%"). 1.0 is
                // not above 1.0, so it goes to position 2 ("0.5%-1%"). 0.2 goes to position 0
                // ("<0.3%").
                if (value!! > ListUtils.getDouble(bounds, 3)) {
                    ListUtils.get(data_list, 4).value += 1
                } else if (value > ListUtils.getDouble(bounds, 2)) {
                    ListUtils.get(data_list, 3).value += 1
                } else if (value > ListUtils.getDouble(bounds, 1)) {
                    ListUtils.get(data_list, 2).value += 1
                } else if (value > ListUtils.getDouble(bounds, 0)) {
                    ListUtils.get(data_list, 1).value += 1
                } else {
                    ListUtils.get(data_list, 0).value += 1
                }
            }
        }

        for (i in 0 until data_list.size) {
            // Percent is the bucket count over the number of weighted rows; for example, 20 of 80
            // gives 0.25.
            ListUtils.get(data_list, i).percent =
                NumberFormatter.parseToFloat(ListUtils.get(data_list, i).value.toString()) / weightList.size
        }
        return data_list
    }


    fun addToBucket(mComponentsList: List<HistogramInfo>, componentsValue: Float) {
        // The bounds are strict, so exactly 1000 goes to offset 3 and exactly 100 to offset 0.
        // Offsets refer to the smallest-first order built in buildValueHistogram.
        var offset = -1
        if (componentsValue > 1000) {
            offset = 4
        } else if (componentsValue > 500) {
            offset = 3
        } else if (componentsValue > 200) {
            offset = 2
        } else if (componentsValue > 100) {
            offset = 1
        } else {
            offset = 0
        }
        // A list too short for the offset is left unchanged rather than indexed.
        if (offset < mComponentsList.size) {
            ListUtils.get(mComponentsList, offset).value += 1
        }
    }
    //</editor-fold>

}
