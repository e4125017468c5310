/*
 * Loads a ten-year history of bond balances by bond type, together with GDP, from the fixed-income
 * server, and publishes it as a BondBalanceTenYearDetailModel. requestBondStockDistribution serves
 * the cached detailModel if an earlier call succeeded. Otherwise it sends a session-authenticated
 * request to the same endpoint as the distribution view model, naming a different method alias.
 * The callback checks that Data is a five-element array, builds per-bond-type series aligned by
 * date, stores the result in detailModel and posts it. Failures post an empty model and leave the
 * cache unset, so a later call retries the request.
 */
package windinfo.android.bussiness.stockFundMarket

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.DateUtils2
import app.config.JsonUtils2
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.ids.StringRes2
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import number.NumberUtils
import okhttp3.Call
import windinfo.android.bussiness.stockFundMarket.model.BondBalanceTenYearDetailModel
import windinfo.android.utils.DecimalUtils
import java.util.LinkedHashMap

class MarketOverviewBondTenYearDetailViewModel : ViewModel() {
    // Cached result of the last successful request
    private var detailModel: BondBalanceTenYearDetailModel? = null
    /**
     * Posted from the callback thread through postValue; detailLive is this same instance, and all
     * posts go through it.
     */
    private val _detailLive = MutableLiveData<BondBalanceTenYearDetailModel>()
    var detailLive: MutableLiveData<BondBalanceTenYearDetailModel> = _detailLive


    fun requestBondStockDistribution() {
        try {
            // Copied to a local so the null check and the post use a single read of the field.
            val cached = detailModel
            if (cached != null) {
                detailLive.postValue(cached)
                return
            }

            // Without a session id nothing is posted, so observers receive no value from this
            // call.
            if (SkyProcessor.getInstance().getSessionId().isNullOrEmpty()) return

            val headers: MutableMap<String, String> = LinkedHashMap()
            headers["wind.sessionid"] = SkyProcessor.getInstance().getSessionId()
            headers["windsessionid"] = SkyProcessor.getInstance().getSessionId()
            if (AppLanguageUtils.isNonDefaultLanguage())
                headers["wind-language"] = AppLanguageUtils.getLanguage()
            val obj = JSONObject()
            obj["MethodAlias"] = "GetWelmeVanAll"
            val paramObj = arrayOf<String>()
            obj["Parameter"] = paramObj

            val params: MutableMap<String, String> = java.util.LinkedHashMap()
            params["data"] = obj.toJSONString()
            val url: String = ServerConfig.getInstance()
                .getAddress(ServerConfig.FIXED_INCOME_SERVER) + "/Wind.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx?r=0.7459229838579013" + "&lan=" + AppLanguageUtils.getLanguage()
            HttpClient.request(url, params, headers, object : HttpCallbacks.ResponseCallback<String> {
                override fun onFailure(call: Call?, e: Exception?) {
                    Logger.getInstance().saveThrowableLog(javaClass.name, e)
                    // An empty model is posted instead of nothing, and it is not cached, so the
                    // next call goes to the network again.
                    detailLive.postValue(BondBalanceTenYearDetailModel())
                }

                override fun onResponse(response: String?) {
                    val runCatching = kotlin.runCatching {
                        // Data must be a JSON array of exactly five elements; any other shape
                        // takes the else branch. Element 0 is never read. Element 1 maps date to
                        // bond type to figures, 2 maps date to GDP, 3 lists dates as yyyyMMdd
                        // strings, and 4 lists the bond type names.
                        if (!TextUtils.isEmpty(response) && JsonUtils2.parseObject(response)?.get("Data") != null && (JsonUtils2.parseObject(response)?.get("Data") as JSONArray).size == 5) {
                            val dateString = mutableListOf<String>()
                            val bondTypes = mutableListOf<String>()
                            val gdp = mutableListOf<Double>()
                            // Each map is keyed by bond type name, and each of its lists holds one
                            // value per date, in the order of element 3.
                            val bondNumberMap = mutableMapOf<String, MutableList<Int?>>()
                            val bondNumberRatioMap = mutableMapOf<String, MutableList<Double>>()
                            val surfaceTotalMap = mutableMapOf<String, MutableList<Double>>()
                            val surfaceTotalRatioMap = mutableMapOf<String, MutableList<Double>>()
                            val dataArray1 =
                                (JsonUtils2.parseObject(response)?.get("Data") as JSONArray).get(1) as JSONObject
                            val dataArray2 =
                                (JsonUtils2.parseObject(response)?.get("Data") as JSONArray).get(2) as JSONObject
                            val dataArray3 =
                                (JsonUtils2.parseObject(response)?.get("Data") as JSONArray).get(3) as JSONArray
                            val dataArray4 =
                                (JsonUtils2.parseObject(response)?.get("Data") as JSONArray).get(4) as JSONArray
                            for (i in 0 until dataArray4.size) {
                                // A non-string entry fails the cast and sends the whole response
                                // to onFailure.
                                bondTypes.add(dataArray4.get(i) as String)
                            }
                            for (i in 0 until dataArray3.size) {
                                dateString.add(
                                    DateUtils2.convertFormat(
                                        dataArray3.getString(i),
                                        "yyyyMMdd",
                                        "yyyy-MM-dd"
                                    )
                                )
                                // Dates missing from element 2 get 0.0 as GDP, so the gdp list
                                // keeps the same length as the date list and lines up with it by
                                // position.
                                if (dataArray2.get(dataArray3.get(i)) != null) {
                                    // GDP is divided by 10000 and rounded to two places; for
                                    // example, 1234567 becomes 123.4567 and then 123.46.
                                    gdp.add(
                                        NumberUtils.toDouble(
                                            DecimalUtils.round(NumberUtils.toDouble(dataArray2.get(dataArray3.get(i))) / 10000, 2)
                                        )
                                    )
                                } else {
                                    gdp.add(0.0)
                                }
                            }
                            for (j in 0 until bondTypes.size) {
                                val bondNumbers = mutableListOf<Int?>()
                                val bondNumbers1 = mutableListOf<Double>()
                                val bondNumbers2 = mutableListOf<Double>()
                                val bondNumbers3 = mutableListOf<Double>()
                                for (i in 0 until dataArray3.size) {
                                    // Every date in element 3 needs an entry in element 1 that
                                    // contains every bond type. A missing one is null, the cast
                                    // throws, and the whole response becomes an empty model rather
                                    // than a partial series.
                                    val dataObject =
                                        dataArray1.get(dataArray3.getString(i)) as JSONObject
                                    val dataObject1 =
                                        dataObject.get(bondTypes[j]) as JSONObject
                                    // getInteger keeps a missing BondNumber as null in the list,
                                    // while getDoubleValue turns missing ratio and amount fields
                                    // into 0.0.
                                    bondNumbers.add(dataObject1.getInteger("BondNumber"))
                                    bondNumbers1.add(
                                        NumberUtils.toDouble(
                                            DecimalUtils.round(dataObject1.getDoubleValue("BondNumberRatio"), 2)
                                        )
                                    )
                                    // SurfaceTotal is divided by 10000 in the same way as GDP,
                                    // while the two ratio fields are only rounded.
                                    bondNumbers2.add(
                                        NumberUtils.toDouble(
                                            DecimalUtils.round(dataObject1.getDoubleValue("SurfaceTotal") / 10000, 2)
                                        )
                                    )
                                    bondNumbers3.add(
                                        NumberUtils.toDouble(
                                            DecimalUtils.round(dataObject1.getDoubleValue("SurfaceTotalRatio"), 2)
                                        )
                                    )
                                }
                                bondNumberMap[bondTypes[j]] = bondNumbers
                                bondNumberRatioMap[bondTypes[j]] = bondNumbers1
                                surfaceTotalMap[bondTypes[j]] = bondNumbers2
                                surfaceTotalRatioMap[bondTypes[j]] = bondNumbers3

                            }
                            // The cache is filled only here, after every series is built, so a
                            // parse failure earlier in the loop never leaves a partial model
                            // cached.
                            detailModel = BondBalanceTenYearDetailModel()
                            val model = detailModel
                            if (model != null) {
                                model.setDate(dateString)
                                model.setBondTypeList(bondTypes)
                                model.setBondNumberMap(bondNumberMap)
                                model.setBondNumberRatioMap(bondNumberRatioMap)
                                model.setSurfaceTotalMap(surfaceTotalMap)
                                model.setSurfaceTotalRatioMap(surfaceTotalRatioMap)
                                model.setGdp(gdp)
                            }
                            detailLive.postValue(detailModel)
                        } else {
                            // When the raw response contains this code, the user is also shown the
                            // report_data_over_fuse message; an empty model is posted in either
                            // case.
                            if (response?.contains("20012") == true) {
                                ToastUtils2.show(
                                    ResourceUtils2.getString(
                                        StringRes2.report_data_over_fuse
                                    )
                                )
                            }
                            detailLive.postValue(BondBalanceTenYearDetailModel())
                        }
                    }.onFailure {
                        // Parse exceptions post an empty model and are logged.
                        detailLive.postValue(BondBalanceTenYearDetailModel())
                        Logger.getInstance().saveThrowableLog(javaClass.name, it)                    }

                }
            })
        } catch (e: Throwable) {
            // Catches errors raised while building or sending the request; they are logged and
            // nothing is posted.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.MarketOverviewBondTenYearDetailViewModel", e)
        }
    }
}
