/*
 * Fetches the commodity popularity ranking over HTTP and delivers it to the business layer as
 * RepoData. requestCommodityPopularity sends an empty parameter map with form-encoding and session
 * headers; HttpClient runs onParseResponse to turn the body into a CommodityPopularityResponse,
 * then onResponse or onFailure reports to the callback.
 */
package windinfo.android.bussiness.stockpopularity.model

import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.template.arch.livedata.ErrorData
import com.selmetix.template.repository.intf.IRepository
import com.selmetix.template.repository.intf.IRequestCallback
import com.selmetix.template.repository.wrapper.RepoData
import com.selmetix.util.AppLanguageUtils
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import java.util.HashMap

class CommodityPopularityRepository : IRepository {
    private val language = AppLanguageUtils.getLanguage()
    override fun cancelAll() {
    }

    fun requestCommodityPopularity(callback: IRequestCallback<List<CommodityModel>>) {
        val reqUrl = ServerConfig.getInstance()
            .getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/api/hotRank/queryHotCommodityInfos"
        val params = HashMap<String?, String?>()
        val mHeaders = HashMap<String?, String?>()
        mHeaders.put("Content-Type", "application/x-www-form-urlencoded")
        // Each request carries the current session id as a header.
        mHeaders.put("wind.sessionId", SkyProcessor.getInstance().getSessionId())
        HttpClient.request(reqUrl, params, mHeaders,
            object : HttpCallbacks() {
                override fun onParseResponse(call: Call, response: Response?): Any? {
                    try {
                        var s: String? = null
                        if (response != null && response.body != null) {
                            s  = response.body!!.string()
                        }
                        // A missing response or body leaves s null, which is handed to the JSON
                        // parser as is; an IOException while reading is logged and yields null.
                        return JsonUtils2.fromJson(s,
                            CommodityPopularityResponse::class.java)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Logger.getInstance().saveThrowableLog(javaClass.name, e);
                    }

                    return null
                }

                // A null parse result and a transport failure both reach the callback as ErrorData
                // with code -1, so the caller cannot tell them apart.
                override fun onResponse(data: Any?) {
                    if (data != null) {
                        callback.onCallback(RepoData((data as CommodityPopularityResponse).data))
                    } else {
                        callback.onCallback(RepoData(ErrorData(-1, "")))
                    }
                }

                override fun onFailure(call: Call, e: java.lang.Exception?) {
                    callback.onCallback(RepoData(ErrorData(-1, "")))
                }
            })
    }
}
