/*
 * Requests two SkyFund reports for a fund and turns the replies into view data. One report gives
 * scenario comparison values and the other gives trend series. Each request stores the serial
 * number returned by SkyFund, and OnSkyCallback compares a reply's serialNum against both to
 * decide how to parse it. Results and error codes go to the registered FundScenarioCallback. The
 * caller sets it with setCallback before requesting and drops it with clearCallback. Both requests
 * share windCode, which the trend parser uses to split rows into two series.
 */
package wind.android.f9.presenters

import android.text.TextUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.util.AppLanguageUtils
import resource.ArrayIds
import skydata.SkyResult
import app.config.ListUtils
import app.config.ResourceUtils2
import wind.android.f9.model.ScenarioInfo
import wind.android.f9.view.base.FinancingTrendData
import java.util.ArrayList

class FundScenarioAnalysisPresenter : ISkyDataListenerEx {

    interface FundScenarioCallback {
        fun onSuccess(dataList: List<ScenarioInfo>)
        fun onError(code: Int)
        fun onTrendLoaded(trendList: List<FinancingTrendData>)
    }

    /**
     * Null until setCallback runs and again after clearCallback. While it is null, replies are
     * still parsed but their results are discarded.
     */
    private var callback: FundScenarioCallback? = null

    /**
     * Holds the wind code of the most recent request of either kind. If both requests are in
     * flight for different codes, the trend reply is split using whichever code was set last.
     */
    private var windCode: String? = null
    /**
     * Serial numbers from SkyFund.requestReport. A reply that matches neither of them is ignored.
     */
    private var scenarioRequestId: Int = 0
    private var trendRequestId: Int = 0
    /**
     * Read once at construction, so a language change applies only to presenters created
     * afterwards.
     */
    private val languageCode: String = AppLanguageUtils.getLanguageCode()
    /**
     * The scenario parser makes one ScenarioInfo per name. It reads column i + 2 for name i, so
     * there can be at most eight names.
     */
    private val scenarioNames: Array<String> = ResourceUtils2.getStringArray(ArrayIds.scenario_analysis)
    /**
     * These error codes are passed to onError: no scenario data, a SkyFund error, and no trend
     * data.
     */
    private val errorNoData = -1
    private val errorRequest = -2
    private val errorTrendNoData = -3
    private val defaultColor = -2076067

    fun setCallback(analysisCallBack: FundScenarioCallback) {
        this.callback = analysisCallBack
    }

    /**
     * An empty or null wind code returns without sending a request or reporting an error. The
     * dates are inserted as given, so a null date appears as the text "null" in the request.
     */
    fun requestScenarioAnalysis(windCode: String?, startDate: String?, endDate: String?) {
        if (TextUtils.isEmpty(windCode)) {
            return
        }
        this.windCode = windCode
        val request = "report name=F9_2.Fund.FundAnalysis.ScenarioOptionsAnalysis21 windCode=[$windCode]" + " startDate=[$startDate]" + " endDate=[$endDate]" + " indexCodes=[000300.SH]" + " showcolumnname=all lan=$languageCode"
        val skyLogInfo = SkyLogInfo()
        skyLogInfo.description = "情景分析对比参数请求"
        scenarioRequestId = SkyFund.requestReport(request, skyLogInfo, this)
    }

    /**
     * This uses the same guard and the same parameters as requestScenarioAnalysis but a different
     * report. Its serial number is kept separately so the reply can be told apart.
     */
    fun requestTrendAnalysis(windCode: String?, startDate: String?, endDate: String?) {
        if (TextUtils.isEmpty(windCode)) {
            return
        }

        this.windCode = windCode
        val request = "report name=F9_2.Fund.FundAnalysis.ScenarioAnalysis21" + " windCode=[$windCode]" + " startDate=[$startDate]" + " endDate=[$endDate]" + " indexCodes=[000300.SH]" + " showcolumnname=all lan=$languageCode"
        val skyLogInfo = SkyLogInfo()
        skyLogInfo.description = "情景分析详细趋势图信息请求"
        trendRequestId = SkyFund.requestReport(request, skyLogInfo, this)
    }

    override fun OnSkyCallback(skyResult: SkyResult?) {
        try {
            if (skyResult != null) {
                val request = skyResult.serialNum
                if (request == this.scenarioRequestId) {
                    // The reply needs at least two rows: row 0 supplies stockValue and row 1
                    // supplies needValue. Fewer rows report errorNoData.
                    val dataList = skyResult.resultList as ArrayList<ArrayList<String>>?
                    if (dataList != null) {
                        if (ListUtils.isNotEmpty(dataList) && dataList.size >= 2) {
                            val scenarioInfoList = ArrayList<ScenarioInfo>()
                            // Column index for each scenario in turn: scenario 0 reads column 2
                            // and scenario 7 reads column 9.
                            val columnNum = arrayOf(2, 3, 4, 5, 6, 7, 8, 9)
                            for (i in scenarioNames.indices) {
                                val scenarioInfo = ScenarioInfo()
                                scenarioInfo.name = scenarioNames[i]
                                // An empty cell becomes "--". Otherwise the text is parsed and
                                // rounded to two decimals, for example "1.236" becomes "1.24".
                                // Non-numeric text throws, and the outer catch logs it without
                                // calling onError.
                                scenarioInfo.stockValue = if (TextUtils.isEmpty(dataList[0][columnNum[i]])) "--" else String.format("%.2f", dataList[0][columnNum[i]].toDouble())
                                scenarioInfo.needValue = if (TextUtils.isEmpty(dataList[1][columnNum[i]])) "--" else String.format("%.2f", dataList[1][columnNum[i]].toDouble())
                                scenarioInfoList.add(scenarioInfo)
                            }
                            //数据不为空
                            if (callback != null) {
                                callback?.onSuccess(scenarioInfoList)
                            }
                        } else {
                            if (callback != null) {
                                callback?.onError(errorNoData)
                            }
                        }
                    } else {
                        //请求报错
                        if (callback != null) {
                            callback?.onError(errorNoData)
                        }
                    }
                } else if (request == this.trendRequestId) {
                    // Each row holds the code in column 0, a date in column 2 and a value in
                    // column 3. Rows whose code equals windCode form the first series and all
                    // other rows form the second.
                    val dataList = skyResult.resultList as ArrayList<ArrayList<String>>?
                    if (dataList != null) {
                        val showList = ArrayList<FinancingTrendData>()
                        var etfDates: MutableList<String> = ArrayList()
                        var etfValues: MutableList<Double> = ArrayList()
                        var stockDates: MutableList<String> = ArrayList()
                        var stockValues: MutableList<Double> = ArrayList()
                        if (ListUtils.isNotEmpty(dataList)) {
                            val etfValueData = FinancingTrendData("", defaultColor)
                            val stockValueData = FinancingTrendData("", defaultColor)
                            var i = 0
                            val size = dataList.size
                            while (i < size) {
                                if (ListUtils.isNotEmpty(dataList[i]) && !TextUtils.isEmpty(dataList[i][0])) {
                                    // Both of these checks require columns 2 and 3 to be
                                    // non-empty. So a date is added exactly when its value is, and
                                    // the date and value lists stay the same length and in row
                                    // order.
                                    if (!TextUtils.isEmpty(dataList[i][2]) && !TextUtils.isEmpty(dataList[i][3])) {
                                        if (dataList[i][0] == this.windCode) {
                                            etfDates.add(dataList[i][2])
                                        } else {
                                            stockDates.add(dataList[i][2])
                                        }
                                    }
                                    if (!TextUtils.isEmpty(dataList[i][3]) && !TextUtils.isEmpty(dataList[i][2])) {
                                        if (dataList[i][0] == this.windCode) {
                                            etfValues.add(dataList[i][3].toDouble())
                                        } else {
                                            stockValues.add(dataList[i][3].toDouble())
                                        }
                                    }
                                }
                                i++
                            }
                            etfValueData.setRowList(etfDates)
                            etfValueData.setDataList(etfValues)
                            etfValueData.setType(0)
                            stockValueData.setRowList(stockDates)
                            stockValueData.setDataList(stockValues)
                            stockValueData.setType(0)
                            // The windCode series is always first in the list and the other series
                            // second, and each may be empty.
                            showList.add(etfValueData)
                            showList.add(stockValueData)
                            //数据不为空
                            if (callback != null) {
                                callback?.onTrendLoaded(showList)
                            }
                        } else {
                            if (callback != null) {
                                callback?.onError(errorTrendNoData)
                            }
                        }

                    } else {
                        if (callback != null) {
                            callback?.onError(errorTrendNoData)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.presenters.FundScenarioAnalysisPresenter", t)
        }
    }

    /**
     * Any SkyFund error reports errorRequest, whether the failed request was the scenario report
     * or the trend report.
     */
    override fun OnSkyError(errorNo: Int, errorCode: Int) {
        if (callback != null) {
            callback!!.onError(errorRequest)
        }
    }

    fun clearCallback() {
        if (callback != null) {
            callback = null
        }
    }
}
