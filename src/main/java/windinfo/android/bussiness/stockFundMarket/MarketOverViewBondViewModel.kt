/*
 * Loads bond-market overview data from a fixed-income server and publishes it to the UI through
 * LiveData. Each request method checks for a session id, builds two session headers plus an
 * optional language header, and posts a form field "data" holding a JSON object with MethodAlias
 * and Parameter. The "Data" member of the reply is parsed in an asynchronous callback. Once a
 * request is sent, every failure path (network error, blank reply, missing Data, or an exception
 * while parsing) posts a freshly constructed model, so observers always get a value. Custody and
 * local-debt results are stored in one in-memory map keyed by their string argument, and the
 * bond-size requests are not cached.
 */
package windinfo.android.bussiness.stockFundMarket

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSONArray
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils

import app.config.ResourceUtils2
import app.config.ToastUtils2
import common.formatDate
import common.toBean
import common.toJsonArray
import common.toJsonObject
import common.toJsonString

import convert.toDoubleValue

import app.http2.HttpCallbacks
import app.http2.HttpClient

import numbers.NumberFormatter

import okhttp3.Call

import app.ids.StringRes2

import windinfo.android.bussiness.stockFundMarket.model.BondBalanceTenYearModel
import windinfo.android.bussiness.stockFundMarket.model.CustodyIncreaseModel
import windinfo.android.bussiness.stockFundMarket.model.LocalDebtModel
import windinfo.android.bussiness.stockFundMarket.model.ScaleOverModel
import windinfo.android.utils.keepDecimals

/**
 * 市场概览-中国债券
 */
class MarketOverViewBondViewModel : ViewModel() {

    private val scaleOverData = MutableLiveData<ScaleOverModel>()
    /**
     * Each exposed property is the same object as its private backing field, so observers of the
     * exposed one see every postValue made inside this class.
     */
    val scaleOverExposed: MutableLiveData<ScaleOverModel> = scaleOverData

    private val bondBalanceData = MutableLiveData<BondBalanceTenYearModel>()
    val bondBalanceExposed: MutableLiveData<BondBalanceTenYearModel> = bondBalanceData

    private val localDebtData = MutableLiveData<LocalDebtModel>()
    val localDebtExposed: MutableLiveData<LocalDebtModel> = localDebtData

    private val custodyIncreaseData = MutableLiveData<CustodyIncreaseModel>()
    val custodyIncreaseExposed: MutableLiveData<CustodyIncreaseModel> = custodyIncreaseData

    /**
     * Shared result cache for requestCustodyIncrease (keyed by methodAlias) and requestLocalDebt
     * (keyed by typeCode). An entry is written only after a reply has been fully parsed and
     * posted, so failed or empty replies are never cached.
     */
    private var cache = com.alibaba.fastjson.JSONObject()

    /**
     *
     * 托管增减量
     *
     * */
    fun requestCustodyIncrease(methodAlias: String?) {
        // A cache hit re-posts the stored model without any network call, so repeated taps on the
        // same alias are served from memory for the life of this ViewModel.
        if (cache[methodAlias] != null) {
            custodyIncreaseData.postValue(cache[methodAlias] as CustodyIncreaseModel?)
            return
        }
        // Without a session id the method returns without posting anything, so observers keep
        // whatever value they last received.
        if (TextUtils.isEmpty(SkyProcessor.getInstance().getSessionId())) return

        val headers: MutableMap<String, String> = mutableMapOf()
        // The same session id goes out under two header names, and the language header is added
        // only when AppLanguageUtils asks for it.
        headers["wind.sessionid"] = SkyProcessor.getInstance().getSessionId()
        headers["windsessionid"] = SkyProcessor.getInstance().getSessionId()
        if (AppLanguageUtils.needLanguageHeader()) {
            headers["wind-language"] = AppLanguageUtils.getLanguage()
        }
        val payload = com.alibaba.fastjson.JSONObject()
        payload["MethodAlias"] = methodAlias
        // These aliases take no arguments, so Parameter is an empty array and the server is
        // selected by MethodAlias alone.
        payload["Parameter"] = arrayOf<String>()

        val bodyMap: MutableMap<String, String> = mutableMapOf()
        // The server expects the whole JSON payload as a string inside one form field named
        // "data".
        bodyMap["data"] = payload.toJSONString()

        // The query string carries a fixed r value and the current app language. The same URL is
        // built again in the other two request methods.
        val url = "${ServerConfig.getInstance().getServerUrl(ServerConfig.FIXED_INCOME_SERVER)}/Example.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx?r=0.7459229838579013&lan=${AppLanguageUtils.getLanguage()}"
        HttpClient.post(url, bodyMap, headers, object : HttpCallbacks.ResponseCallback<String> {

            override fun onFailure(call: Call?, e: Exception?) {
                // An empty model is posted on network failure so the observer can leave its
                // loading state.
                custodyIncreaseData.postValue(CustodyIncreaseModel())
                Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
            }

            override fun onResponse(response: String?) {
                // Casts, null getDouble results and out-of-range indexes below all throw into
                // onFailure, which posts an empty model and logs the error.
                runCatching {
                    if (!TextUtils.isEmpty(response)) {
                        val jsonObject = response.toJsonObject()
                        // A reply that parses but has no Data member falls to the else branch. It
                        // may carry the error code checked there.
                        if (jsonObject?.get("Data") != null) {
                            val data = response.toJsonObject()?.get("Data").toString().toJsonArray()
                            // Only this alias's rows are reversed in place before use, so that for
                            // both aliases the last two rows feed the increase computed below.
                            if (TextUtils.equals(methodAlias, "GetCustodyVolumeBySHCH")) {
                                data.reverse()
                            }
                            var date = mutableListOf<String>()
                            var sum = mutableListOf<Double>()
                            var custodyModel = CustodyIncreaseModel()

                            // Builds two parallel lists, one date label and one value per row. The
                            // value is divided by 10000 and kept to two decimals, e.g. a raw
                            // 123456.0 becomes 12.3456 before keepDecimals(2).
                            for (i in 0 until data.size) {
                                if (TextUtils.equals(methodAlias, "GetCustodyVolumeBySHCH")) {
                                    date.add((data[i] as com.alibaba.fastjson.JSONObject).getString("_date"))
                                    // SHCH rows use _date and _monthEnd, while the other alias
                                    // uses _month and _sum.
                                    sum.add((data[i] as com.alibaba.fastjson.JSONObject).getDouble("_monthEnd").toDouble().div(10000).keepDecimals(2).toDoubleValue())
                                } else {
                                    date.add((data[i] as com.alibaba.fastjson.JSONObject).getString("_month"))
                                    sum.add((data[i] as com.alibaba.fastjson.JSONObject).getDouble("_sum").toDouble().div(10000).keepDecimals(2).toDoubleValue())
                                }
                            }
                            custodyModel.date = date
                            custodyModel.sum = sum
                            if (TextUtils.equals(methodAlias, "GetCustodyVolumeBySHCH")) {
                                // The increase uses the raw undivided values of the last two rows,
                                // e.g. 500.0 - 450.0 = 50.0, passed to NumberFormatter with two
                                // decimals. Fewer than two rows throws an index error that
                                // runCatching turns into an empty model.
                                custodyModel.increase = NumberFormatter.format((data[data.size - 1] as com.alibaba.fastjson.JSONObject).getDouble("_monthEnd") - (data[data.size - 2] as com.alibaba.fastjson.JSONObject).getDouble("_monthEnd"), 2)
                            } else {
                                custodyModel.increase = NumberFormatter.format((data[data.size - 1] as com.alibaba.fastjson.JSONObject).getDouble("_sum") - (data[data.size - 2] as com.alibaba.fastjson.JSONObject).getDouble("_sum"), 2)
                            }

                            custodyIncreaseData.postValue(custodyModel)
                            // Cached only after posting, so a later call with the same alias skips
                            // the network.
                            cache[methodAlias] = custodyModel
                        } else {
                            // When Data is missing and the raw reply text contains "20012", a
                            // toast with the report_data_over_fuse string is shown before the
                            // empty model is posted.
                            if (response != null && response.contains("20012")) {
                                ToastUtils2.show(ResourceUtils2.getString(StringRes2.report_data_over_fuse))
                            }
                            custodyIncreaseData.postValue(CustodyIncreaseModel())
                        }
                    } else {
                        custodyIncreaseData.postValue(CustodyIncreaseModel())
                    }
                }.onFailure {
                    custodyIncreaseData.postValue(CustodyIncreaseModel())
                    Logger.getInstance().saveThrowableLog(this.javaClass.name, it)
                }
            }
        })
    }

    /**
     *
     * 中国债券总存量规模
     *
     * */
    fun requestBondSizeData() {
        // This one call sends two requests, GetWelmeVanYTD and GetWelmeVanAll, and they fill
        // two separate LiveData objects. Their responses can arrive in either order.
        if (TextUtils.isEmpty(SkyProcessor.getInstance().getSessionId())) return

        val headers: MutableMap<String, String> = mutableMapOf()
        headers["wind.sessionid"] = SkyProcessor.getInstance().getSessionId()
        headers["windsessionid"] = SkyProcessor.getInstance().getSessionId()
        if (AppLanguageUtils.needLanguageHeader()) {
            headers["wind-language"] = AppLanguageUtils.getLanguage()
        }
        val payload = com.alibaba.fastjson.JSONObject()
        payload["MethodAlias"] = "GetWelmeVanYTD"
        payload["Parameter"] = arrayOf<String>()

        val bodyMap: MutableMap<String, String> = mutableMapOf()
        bodyMap["data"] = payload.toJSONString()

        val url = "${ServerConfig.getInstance().getServerUrl(ServerConfig.FIXED_INCOME_SERVER)}/Example.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx?r=0.7459229838579013&lan=${AppLanguageUtils.getLanguage()}"
        HttpClient.post(url, bodyMap, headers, object : HttpCallbacks.ResponseCallback<String> {

            override fun onFailure(call: Call?, e: Exception?) {
                // Failure of the YTD request only affects scaleOverData, and the second request
                // below still runs on its own.
                scaleOverData.postValue(ScaleOverModel())
                Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
            }

            override fun onResponse(response: String?) {
                runCatching {
                    if (!TextUtils.isEmpty(response)) {
                        val jsonObject = response.toJsonObject()
                        if (jsonObject?.get("Data") != null) {
                            // The whole Data member is re-serialized and bound to ScaleOverModel,
                            // so the field mapping is defined by that model's class.
                            val responseModel = response.toJsonObject()?.get("Data").toJsonString().toBean(ScaleOverModel::class.java)
                            scaleOverData.postValue(responseModel)
                        } else {
                            scaleOverData.postValue(ScaleOverModel())
                        }
                    } else {
                        scaleOverData.postValue(ScaleOverModel())
                    }
                }.onFailure {
                    scaleOverData.postValue(ScaleOverModel())
                    Logger.getInstance().saveThrowableLog(this.javaClass.name, it)
                }
            }
        })

        // The same request body objects are reused for the second request
        payload["MethodAlias"] = "GetWelmeVanAll"
        // The payload now holds the second alias, and its string replaces the first body value
        // before the second post.
        bodyMap["data"] = payload.toJSONString()
        HttpClient.post(url, bodyMap, headers, object : HttpCallbacks.ResponseCallback<String> {

            override fun onFailure(call: Call?, e: Exception?) {
                bondBalanceData.postValue(BondBalanceTenYearModel())
                Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
            }

            override fun onResponse(response: String?) {
                runCatching {
                    if (!TextUtils.isEmpty(response)) {
                        val jsonObject = response.toJsonObject()
                        if (jsonObject?.get("Data") != null) {
                            val data = response.toJsonObject()?.get("Data")
                            // For this alias Data must be a JSONArray, otherwise the cast throws
                            // and an empty model is posted.
                            val list: JSONArray = data as JSONArray
                            val model1 = BondBalanceTenYearModel()
                            // Fewer than four elements leaves model1 with its defaults, and that
                            // model is still posted below. Element 0 is an object keyed by
                            // yyyyMMdd day strings, element 2 is a GDP object keyed the same way,
                            // and element 3 is the array of those day strings.
                            if (list.size > 3) {
                                //中债
                                val chinaBond = list[0]
                                //GDP
                                val gdp = list[2]
                                //时间
                                val day = list[3]
                                val date = mutableListOf<String>()
                                val newTotalList = mutableListOf<Double>()
                                val differList = mutableListOf<Double?>()

                                // If element 3 is not an array, the three lists stay empty and are
                                // still assigned to model1.
                                if (day is JSONArray) {
                                    for (i in 0 until day.size) {
                                        val model = BondBalanceTenYearModel()
                                        // Each day string is reformatted from yyyyMMdd to
                                        // yyyy-MM-dd for the chart axis, while the raw string is
                                        // still used as the lookup key below.
                                        date.add((day.getString(i)).formatDate("yyyyMMdd", "yyyy-MM-dd"))
                                        // A day with no entry in the bond object gives null here,
                                        // and the cast throws, discarding the whole result in
                                        // favour of an empty model.
                                        val newTotal =
                                            (chinaBond as com.alibaba.fastjson.JSONObject)[day.getString(
                                                i
                                            )] as com.alibaba.fastjson.JSONObject
                                        val newTotal2 = newTotal["SurfaceTotal"].toDoubleValue()
                                        // The displayed total is SurfaceTotal / 10000 kept to two
                                        // decimals, e.g. 123456.0 gives 12.3456 before rounding.
                                        // The ratio below uses the undivided value.
                                        newTotalList.add(newTotal2.div(10000).keepDecimals(2).toDoubleValue())
                                        // model is a new BondBalanceTenYearModel for each day, so
                                        // whether ratios are added depends only on that class's
                                        // default surfaceTotal.
                                        if (model.surfaceTotal != null) {
                                            // The ratio uses the undivided bond total, e.g. 900 /
                                            // 1200 * 100 = 75.0. A zero or missing GDP adds null,
                                            // so differList stays in line with date.
                                            val newestGDP = (gdp as com.alibaba.fastjson.JSONObject)[day.getString(i)].toDoubleValue()
                                            if (newestGDP != 0.0) {
                                                differList.add((100.0 * (newTotal2 / newestGDP)).keepDecimals(2).toDoubleValue())
                                            } else {
                                                differList.add(null)
                                            }
                                        }
                                    }
                                }
                                model1.date = date
                                model1.surfaceTotal = newTotalList
                                model1.surfaceTotalDivGdp = differList
                            }

                            // Posted whether or not the array had enough elements. Unlike the
                            // custody and local-debt results, this result is not cached.
                            bondBalanceData.postValue(model1)
                        } else {
                            bondBalanceData.postValue(BondBalanceTenYearModel())
                        }
                    } else {
                        bondBalanceData.postValue(BondBalanceTenYearModel())
                    }
                }.onFailure {
                    bondBalanceData.postValue(BondBalanceTenYearModel())
                    Logger.getInstance().saveThrowableLog(this.javaClass.name, it)
                }
            }
        })
    }

    /**
     *
     * 城投债
     *
     * */
    fun requestLocalDebt(typeCode: String) {
        // typeCode shares the cache map with custody aliases, so a typeCode equal to an alias
        // string would return the other model type and fail the cast.
        if (cache[typeCode] != null) {
            localDebtData.postValue(cache[typeCode] as LocalDebtModel?)
            return
        }
        if (TextUtils.isEmpty(SkyProcessor.getInstance().getSessionId())) return

        val headers: MutableMap<String, String> = mutableMapOf()
        headers["wind.sessionid"] = SkyProcessor.getInstance().getSessionId()
        headers["windsessionid"] = SkyProcessor.getInstance().getSessionId()
        if (AppLanguageUtils.needLanguageHeader()) {
            headers["wind-language"] = AppLanguageUtils.getLanguage()
        }

        val url = "${ServerConfig.getInstance().getServerUrl(ServerConfig.FIXED_INCOME_SERVER)}/Example.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx?r=0.7459229838579013&lan=${AppLanguageUtils.getLanguage()}"

        val payload = com.alibaba.fastjson.JSONObject()
        // Unlike the other requests, this one passes the type code as the single Parameter entry.
        val parameterList = arrayListOf(typeCode)
        payload["Parameter"] = parameterList
        payload["MethodAlias"] = "GetRemainingMaturityByType"

        val bodyMap: MutableMap<String, String> = mutableMapOf()
        bodyMap["data"] = payload.toJSONString()
        HttpClient.post(url, bodyMap, headers, object : HttpCallbacks.ResponseCallback<String> {

            override fun onFailure(call: Call?, e: Exception?) {
                localDebtData.postValue(LocalDebtModel())
                Logger.getInstance().saveThrowableLog(this.javaClass.name, e)
            }

            override fun onResponse(response: String?) {
                runCatching {
                    if (!TextUtils.isEmpty(response)) {
                        val jsonObject = response.toJsonObject()
                        if (jsonObject?.get("Data") != null) {
                            val model = LocalDebtModel()
                            val data = response.toJsonObject()?.get("Data") as JSONArray
                            // The last row holds the overall SurfaceTotal, formatted to two
                            // decimals without dividing by 10000. An empty Data array throws here,
                            // and an empty model is posted.
                            val newTotal =
                                data[data.size - 1] as com.alibaba.fastjson.JSONObject
                            model.allSurfaceTotal = NumberFormatter.format(
                                newTotal["SurfaceTotal"].toDoubleValue(),
                                2
                            )

                            // Six fixed, localized bucket labels. Their count sets the length of
                            // surfaceTotal, so labels and values stay paired by index.
                            model.date = arrayListOf(
                                ResourceUtils2.getString(StringRes2.local_gov_debt_one),
                                ResourceUtils2.getString(StringRes2.local_gov_debt_two),
                                ResourceUtils2.getString(StringRes2.local_gov_debt_three),
                                ResourceUtils2.getString(StringRes2.local_gov_debt_four),
                                ResourceUtils2.getString(StringRes2.local_gov_debt_five),
                                ResourceUtils2.getString(StringRes2.local_gov_debt_six)
                            )
                            // DoubleArray starts at 0.0, so any bucket skipped by the size guard
                            // below is shown as zero rather than missing.
                            val surfaceTotalList = DoubleArray(model.date!!.size)
                            for (i in surfaceTotalList.indices) {
                                // Buckets are formed from Data rows: 0 comes from row 0, 1 from
                                // rows 1+2, 2 from rows 3+4, 3 from rows 5+6, 4 from rows 7+8+9,
                                // and 5 from the second-to-last row.
                                when (i) {
                                    0 -> {
                                        val debtList1 =
                                            data[i] as com.alibaba.fastjson.JSONObject
                                        surfaceTotalList[i] =
                                            debtList1["SurfaceTotal"].toDoubleValue().keepDecimals(2).toDoubleValue()
                                    }

                                    // Using size - 2 leaves the last row for the overall total.
                                    // With 12 rows, bucket 5 reads row 10 and the total reads row
                                    // 11.
                                    5 -> {
                                        val debtList1 = data[data.size - 2] as com.alibaba.fastjson.JSONObject
                                        surfaceTotalList[i] =
                                            debtList1["SurfaceTotal"].toDoubleValue().keepDecimals(2).toDoubleValue()
                                    }

                                    else -> {
                                        // The guard checks the first row past this bucket's pair.
                                        // For i = 1 it needs more than 3 rows, for i = 3 more than
                                        // 7, and for i = 4 more than 9, so rows 7 to 9 all exist.
                                        if ((i - 1) * 2 + 3 < data.size) {
                                            // Bucket 4 sums three rows instead of two, so it
                                            // cannot use the pair formula in the else branch.
                                            if (i == 4) {
                                                val debtList1 =
                                                    data[7] as com.alibaba.fastjson.JSONObject
                                                val debtList2 =
                                                    data[8] as com.alibaba.fastjson.JSONObject
                                                val debtList3 =
                                                    data[9] as com.alibaba.fastjson.JSONObject
                                                surfaceTotalList[i] =
                                                    (debtList1["SurfaceTotal"].toDoubleValue() + debtList2["SurfaceTotal"].toDoubleValue() + debtList3["SurfaceTotal"].toDoubleValue()).keepDecimals(
                                                        2
                                                    ).toDoubleValue()
                                            } else {
                                                // For i = 1 to 3 the pair is rows 2i-1 and 2i. For
                                                // example, i = 2 reads rows 3 and 4.
                                                val debtList1 =
                                                    data[(i - 1) * 2 + 1] as com.alibaba.fastjson.JSONObject
                                                val debtList2 =
                                                    data[(i - 1) * 2 + 2] as com.alibaba.fastjson.JSONObject
                                                surfaceTotalList[i] =
                                                    (debtList1["SurfaceTotal"].toDoubleValue() + debtList2["SurfaceTotal"].toDoubleValue()).keepDecimals(
                                                        2
                                                    ).toDoubleValue()
                                            }
                                        }
                                    }
                                }
                            }
                            model.surfaceTotal = surfaceTotalList

                            localDebtData.postValue(model)
                            // Cached only after a full parse, so later calls with this type code
                            // reuse the model and send no request.
                            cache[typeCode] = model

                        } else {
                            localDebtData.postValue(LocalDebtModel())
                        }
                    } else {
                        localDebtData.postValue(LocalDebtModel())
                    }
                }.onFailure {
                    // Index errors from short Data arrays and failed casts both end here, so
                    // observers still get an empty LocalDebtModel.
                    localDebtData.postValue(LocalDebtModel())
                    Logger.getInstance().saveThrowableLog(this.javaClass.name, it)
                }
            }
        })
    }
}
