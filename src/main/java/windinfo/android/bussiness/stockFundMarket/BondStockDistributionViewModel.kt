/*
 * Fetches a breakdown of outstanding bonds from the fixed-income server and publishes it to
 * observers as a list of BondStockDistributionModel rows. requestBondStockDistribution builds
 * session and language headers and a JSON body that names the server method, then sends them
 * through HttpClient. The callback turns the response's Data object into one row per entry in
 * categories. Every path the callback reaches posts to _distribution: the filled rows on success,
 * or an empty list on transport failure, a blank or Data-less response, or any parse exception.
 */
package windinfo.android.bussiness.stockFundMarket

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.JsonUtils2
import app.config.ResourceUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.ids.StringRes2
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import okhttp3.Call
import windinfo.android.bussiness.stockFundMarket.model.BondStockDistributionModel
import java.util.LinkedHashMap

class BondStockDistributionViewModel : ViewModel() {
    /**
     * Written only from the HTTP callbacks through postValue, so it can be updated off the main
     * thread; distribution hands observers this same instance.
     */
    private val _distribution = MutableLiveData<List<BondStockDistributionModel>>()
    var distribution: MutableLiveData<List<BondStockDistributionModel>> = _distribution

    /**
     * The positions of these localized labels drive the parsing below. Indices 0 to 6 give the
     * seven output rows in this order, and the entries at 0, 3 and 5 double as keys into the
     * response's Data object; the parser treats index 6 as the total row.
     */
    private val categories = arrayListOf(
        ResourceUtils2.getString(StringRes2.benchmark_rate_bonds),
        ResourceUtils2.getString(StringRes2.gov_bonds),
        ResourceUtils2.getString(StringRes2.central_bank_bills),
        ResourceUtils2.getString(StringRes2.bond_calendar_type_cr),
        ResourceUtils2.getString(StringRes2.nw_FinancialBonds),
        ResourceUtils2.getString(StringRes2.other),
        ResourceUtils2.getString(StringRes2.total)
    )

    /**
     * Returns without posting when there is no session id, so observers keep whatever value they
     * already had. Exceptions thrown while building the request are logged by the outer catch, and
     * nothing is posted then either.
     */
    fun requestBondStockDistribution() {
        try {


            if (SkyProcessor.getInstance().getSessionId().isNullOrEmpty()) return
            val headers: MutableMap<String, String> = LinkedHashMap()
            // The same session id is sent under two header names.
            headers["wind.sessionid"] = SkyProcessor.getInstance().getSessionId()
            headers["windsessionid"] = SkyProcessor.getInstance().getSessionId()
            if (AppLanguageUtils.isNonDefaultLanguage())
                headers["wind-language"] = AppLanguageUtils.getLanguage()
            val obj = JSONObject()
            obj["MethodAlias"] = "GetBondOutstanding"
            // The server method takes no arguments, so Parameter is an empty array.
            val paramObj = arrayOf<String>()
            obj["Parameter"] = paramObj

            val params: MutableMap<String, String> = java.util.LinkedHashMap()
            params["data"] = obj.toJSONString()
            // The lan query parameter always carries the current language, while the wind-language
            // header is added only for a non-default language.
            val url: String = ServerConfig.getInstance()
                .getAddress(ServerConfig.FIXED_INCOME_SERVER) + "/Wind.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx?r=0.7459229838579013" + "&lan=" + AppLanguageUtils.getLanguage()
            HttpClient.request(url, params, headers, object : HttpCallbacks.ResponseCallback<String> {
                override fun onFailure(call: Call?, e: Exception?) {
                    Logger.getInstance().saveThrowableLog(javaClass.name, e)
                    // A transport error still posts an empty list, so observers receive a value on
                    // every callback path.
                    _distribution.postValue(emptyList())
                }

                override fun onResponse(response: String) {
                    val runCatching = kotlin.runCatching {
                        if (!TextUtils.isEmpty(response)) {
                            if (JsonUtils2.parseObject(response)?.get("Data") != null) {
                                val dataObject =
                                    JsonUtils2.parseObject(response)?.get("Data") as JSONObject
                                val dataList = mutableListOf<BondStockDistributionModel>()
                                for (n in categories.indices) {
                                    val model =
                                        BondStockDistributionModel()
                                    // Rows 0, 3, 5 and 6 get text size type 1; rows 1, 2 and 4 get
                                    // type 2.
                                    model.setTextSizeType(if (n == 0 || n == 3 || n == 5 || n == 6) 1 else 2)
                                    // The row name is also the match key. Rows 0, 3 and 5 use a
                                    // separate resource string instead of their category label,
                                    // and that string must equal a Group value in the server data
                                    // for the row to be filled.
                                    model.setName(
                                        when (n) {
                                            0 -> ResourceUtils2.getString(StringRes2.benchmark_rate_bonds_total)
                                            3 -> ResourceUtils2.getString(StringRes2.benchmark_debentures_bonds_total)
                                            5 -> ResourceUtils2.getString(StringRes2.ncd)
                                            else -> categories[n]
                                        }
                                    )

                                    // Rows 0 to 2 share the array stored under categories[0], rows
                                    // 3 and 4 share the one under categories[3], and row 5 reads
                                    // its own label's key. For example, row 1 searches the
                                    // categories[0] array for a Group equal to categories[1]. A
                                    // missing key gives null, the cast throws, and the whole
                                    // response falls back to an empty list.
                                    val dataArray: JSONArray = when (n) {
                                        0, 1, 2 -> {
                                            dataObject.get(categories[0]) as JSONArray
                                        }

                                        3, 4 -> {
                                            dataObject.get(categories[3]) as JSONArray
                                        }
                                        6 -> {
                                            // The total row tries this literal key first and falls
                                            // back to "Total"; if neither key exists, the cast
                                            // fails and the result is an empty list.
                                            if (dataObject.get("合计")==null){
                                                dataObject.get("Total") as JSONArray
                                            }else{
                                                dataObject.get("合计") as JSONArray
                                            }
                                        }

                                        else -> {
                                            dataObject.get(categories[n]) as JSONArray
                                        }
                                    }

                                    // Linear search for the first entry whose Group equals the row
                                    // name; later entries with the same Group are ignored. A field
                                    // that is absent or null skips its setter. A row with no
                                    // matching group is still added, with none of its setters
                                    // called.
                                    for (i in 0 until dataArray.size) {
                                        val group =
                                            (dataArray.get(i) as JSONObject).getString("Group")
                                        if (TextUtils.equals(model.getName(), group)) {
                                            (dataArray.get(i) as JSONObject).getInteger("BondNumber")
                                                ?.let {
                                                    model.setBondNumber(
                                                        it
                                                    )
                                                }
                                            (dataArray.get(i) as JSONObject).getDouble("SurfaceTotal")
                                                ?.let { model.setSurfaceTotal(it) }
                                            (dataArray.get(i) as JSONObject).getDouble("SurfaceTotalRatio")
                                                ?.let { model.setSurfaceTotalRatio(it) }
                                            break
                                        }
                                    }
                                    dataList.add(model)
                                }
                                // On success the list always has one row per category, seven in
                                // all.
                                _distribution.postValue(dataList)
                            } else {
                                _distribution.postValue(emptyList())
                            }
                        } else {
                            _distribution.postValue(emptyList())
                        }
                    }.onFailure {
                        // Any parsing exception, such as a missing key or a wrong type, replaces
                        // the whole result with an empty list rather than a partial one.
                        _distribution.postValue(emptyList())
                        Logger.getInstance().saveThrowableLog(javaClass.name, it)
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.BondStockDistributionViewModel", e)
        }
    }
}
