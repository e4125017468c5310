/*
 * Requests two debt reports for a code through SkyFund and hands the results to caller callbacks.
 * requestCountData asks for a term-grouped table and passes it through formatValues to a
 * DataCallback. requestRepayData asks for a cash-flow report and turns it into a
 * FinancingTrendData through buildTrendData for a TrendCallback. Empty results and request errors
 * both end in onEmpty. A failure inside either builder reaches onSuccess as null, because the
 * builders catch their own errors and return null.
 */
package bond.debt

import android.text.TextUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.util.AppLanguageUtils
import skydata.SkyResult
import res.StringIds
import format.NumberFormatter
import wind.android.f9.view.base.FinancingTrendData

class DebtBalancePresenter {
    /**
     * onSuccess can receive null when formatValues fails.
     */
    interface DataCallback {
        fun onSuccess(dataList: ArrayList<ArrayList<String>>?)
        fun onEmpty()
    }

    interface TrendCallback {
        fun onSuccess(data: FinancingTrendData?)
        fun onEmpty()
    }

    fun requestCountData(windcode: String, callBack: DataCallback) {
        try {
        // The request is one space-separated string; showcolumnname fixes the five columns
        // returned per row, and lan follows the app language.
        val req = "report name=B1.BA.BondBalanceDetails23 " +
                "windCodes=[$windcode] " +
                "isGroup=1 " +
                "isRecognizor=[0] " +
                "showcolumnname=" + "[_term,_balanceofDueDate,_countofDueDate,_balanceofoptionDate,_countOfoptionDate]" + " " +
                "lan=${AppLanguageUtils.getLanguage()}"
        SkyFund.request(req,
            SkyLogInfo("请求地方政府债债务余额按期限统计数据"),
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(data: SkyResult) {
                    try {
                    val list = data.dataList
                    if (list != null && list.isNotEmpty()) {
                        // The cast assumes every row is a list of strings; formatValues then edits
                        // those rows in place.
                        callBack.onSuccess(formatValues(data.dataList as ArrayList<ArrayList<String>>))
                    } else {
                        callBack.onEmpty()
                    }
                    } catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter\$requestCountData\$1",e)
                    }
                }

            // Errors are reported as empty; code and serialNum are not passed on.
            override fun OnSkyError(code: Int, serialNum: Int) {
                try {
                    callBack.onEmpty()
                } catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter\$requestCountData\$1",e)
                }
            }
        })
        } catch (e:Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter",e)
        }
    }

    fun requestRepayData(windcode: String, callBack: TrendCallback) {
        try {
        // Every column is requested, but buildTrendData reads only the first two of each row.
        val req = "report name=B1.BA.BondFutureCashFlowAnalysis3 " +
                "windCode=[$windcode] " +
                "isRecognizor=[0] " +
                "showcolumnname=all"
        SkyFund.request(req,
                SkyLogInfo("请求地方政府债债务余额偿债现金流数据"),
                object : ISkyDataListenerEx {
                    override fun OnSkyCallback(data: SkyResult) {
                        try {
                            val list = data.dataList
                            if (list != null && list.isNotEmpty()) {
                                callBack.onSuccess(buildTrendData(data.dataList as ArrayList<ArrayList<String>>))
                            } else {
                                callBack.onEmpty()
                            }
                        } catch (e:Throwable){
                            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter\$requestRepayData\$1",e)
                        }
                    }

                    override fun OnSkyError(code: Int, serialNum: Int) {
                        try {
                            callBack.onEmpty()
                        } catch (e:Throwable){
                            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter\$requestRepayData\$1",e)
                        }
                    }
                })
        } catch (e:Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter",e)
        }
    }

    /**
     * Rewrites cells in place and returns the same list. Empty cells become "--", and any cell
     * containing a dot is parsed and re-rendered by NumberFormatter.formatFixed with 4 digits.
     * Cells without a dot, such as integers or labels, are left unchanged.
     */
    fun formatValues(dataList: ArrayList<ArrayList<String>>): ArrayList<ArrayList<String>>? {
        try {
        dataList.forEach { item ->
            item.indices.forEach { index ->
                when {
                    TextUtils.isEmpty(item[index]) -> item[index] = "--"
                    item[index].contains(".") -> {
                        val country = NumberFormatter.formatFixed(NumberUtils2.parseDouble(item[index]), 4)
                        item[index] = country
                    }
                    else -> {}
                }
            }
        }
        return dataList
        } catch (e:Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter",e)
        }
        return null
    }

    /**
     * Uses the first cell of each row as the label and parses the second as the value. Rows
     * shorter than two cells are skipped, so rowList and valueList stay the same length. For
     * example, rows [A, "1.5"] and [B] give labels [A] and values [1.5]. The series title comes
     * from a string resource.
     */
    fun buildTrendData(dataList: ArrayList<ArrayList<String>>): FinancingTrendData? {
        try {
        val result = FinancingTrendData(ResourceUtils2.getString(StringIds.future_cash_of_bond))
        result.type = 1
        val rowList = ArrayList<String>()
        val valueList = ArrayList<Double>()
        dataList.indices.forEach { index ->
            if (dataList[index].size >= 2) {
                rowList.add(dataList[index][0])
                valueList.add(NumberUtils2.parseDouble(dataList[index][1]))
            }
        }
        result.rowList = rowList
        result.setDataList(valueList)
        return result
        } catch (e:Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.bond.government.presenter.DebtBalancePresenter",e)
        }
        return null
    }
}
