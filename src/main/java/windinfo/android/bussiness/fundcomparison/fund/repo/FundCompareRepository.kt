/*
 * Turns the performance-shape service reply into chart series for a fund comparison.
 * requestPerformanceShape sends the codes, date range and app language as a JSON body through
 * startRequest from DataPlatformRepository. Its callback runs parseResponse on the reply.
 * parseResponse reads a JSON array whose elements each carry a "result" list of
 * PerformanceShapeModel rows, and buildTrendData turns each list into one TrendOriginData with a
 * time row and one named value column.
 */
package windinfo.android.bussiness.fundcomparison.fund.repo

import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.LogHelper
import com.selmetix.sky.business.dataplatform.DataPlatformRepository
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.util.AppLanguageUtils
import app.ids.StringRes2
import ui.chart.data.origin.TrendOriginData
import ui.chart.utils.CalculateUtil
import app.config.DateUtils2
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import windinfo.android.bussiness.fundcomparison.fund.model.PerformanceShapeModel

class FundCompareRepository : DataPlatformRepository() {
    /**
     * Returns null only when origin is null; an empty list still yields a TrendOriginData, with
     * empty series and an empty name.
     */
    fun buildTrendData(startDate: String?, origin: List<PerformanceShapeModel>?): TrendOriginData? {
        if (origin == null) return null
        val data1 = mutableListOf<Double>()
        val date = mutableListOf<String>()
        var name = ""
        for (item in origin) {
            // Rows whose windCode matches "highest6" or "lowest6" are dropped before they can set
            // the name or add a point.
            if(NumberUtils2.isEqual(item.windCode, "highest6") || NumberUtils2.isEqual(item.windCode, "lowest6")){
               continue
            }
            // The name is set before the date check, so it comes from the last row not dropped,
            // even an undated or filtered one: for rows A (dated) then B (no date), the column is
            // named after B.
            name = item.name ?: ""
            val itemDate = item.date ?: continue

            // Only dated rows passing checkDate add a value and its date, so both series stay
            // the same length.
            if (DateUtils2.checkDate(startDate, item.date)) {
                ListUtils.addItem(data1, NumberUtils2.toDoubleValue(item.fundIncreaseRatio))
                ListUtils.addItem(date, itemDate)
            }
        }

        val trendData = TrendOriginData()
        // The row axis pairs the localized time label with the raw date strings and their form
        // converted by CalculateUtil.transformTime.
        trendData.rowData(
            ResourceUtils2.getString(StringRes2.time),
            date,
            CalculateUtil.transformTime(date)
        )
        trendData.columnData(name, data1.toDoubleArray())
        trendData.originSign("", name)
        return trendData
    }

    fun parseResponse(
        startDate: String?,
        response: ResponseModel?
    ): List<TrendOriginData> {
        val result = mutableListOf<TrendOriginData>()
        try {
            if (response != null) {
                // A missing or unparsable body returns the empty list.
                val array = JsonUtils2.parseArray(response.response?.value) ?: return result
                for (index in 0 until array.size) {
                    // Each element must be a JSONObject; any exception here or later ends the
                    // loop, and the series built so far are returned.
                    val jsonObject = array[index] as JSONObject
                    val o = JsonUtils2.parseList(
                        (jsonObject["result"])?.toString(),
                        PerformanceShapeModel::class.java
                    )
                    // Null parses are skipped, so the result can hold fewer series than the array
                    // has elements.
                    buildTrendData(startDate, o)?.let {
                        ListUtils.addItem(result, it)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

    interface PerformanceCallback {
        fun onSuccess(data: List<TrendOriginData>?)
        fun onError(code: Int)
    }

    /**
     * 业绩形态
     */
    fun requestPerformanceShape(
        windCode1: String?,
        windCode2: String?,
        indexCode: String?,
        startDate: String?,
        endDate: String?,
        callBack: PerformanceCallback
    ): Int {
        val map = mutableMapOf<String, String?>(
            "windCode1" to windCode1, "windCode2" to windCode2,
            "indexCode" to indexCode,
            "startDate" to startDate, "endDate" to endDate,
            "lan" to AppLanguageUtils.getLanguage()
        )
        val requestModel = RequestModel(30200100006L, "1.0", HugeString(JsonUtils2.toJson(map)))
        // Start time, used only for the elapsed-milliseconds figure in the success log.
        val t = System.currentTimeMillis()
        return startRequest(requestModel, object : IRequestCall<ResponseModel> {
            override fun call2(data: ResponseModel?, serialNum: Int) {
                LogHelper.d(
                    "FundCompare",
                    "request = ${JsonUtils2.toJson(map)}  cost = ${data?.cost} serviceId = ${requestModel.serviceId} cal = ${System.currentTimeMillis() - t}"
                )
                // A null reply still goes to onSuccess, as an empty list.
                callBack.onSuccess(parseResponse(startDate, data))
            }

            override fun error(errorCode: Int, serialNum: Int) {
                LogHelper.e("FundCompare", "error : $errorCode")
                callBack.onError(errorCode)
            }
        })
    }
}
