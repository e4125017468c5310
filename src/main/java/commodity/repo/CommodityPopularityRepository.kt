/*
 * Fetches the commodity popularity ranking and hands it to a caller-supplied callback as RepoData,
 * holding either the response's data or an ErrorData with code -1. requestCommodityPopularity
 * builds and sends the request. PopularityCallback parses the body in onParseResponse, and
 * onResponse or onFailure turns the outcome into one callback call. Every stage catches Throwable
 * and logs it, so an exception inside a stage ends that stage without reaching the caller.
 */
package commodity.repo

import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import windinfo.android.bussiness.stockpopularity.model.CommodityModel
import windinfo.android.bussiness.stockpopularity.model.CommodityPopularityResponse
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.template.arch.livedata.ErrorData
import com.selmetix.template.repository.intf.IRequestCallback
import com.selmetix.template.repository.wrapper.RepoData
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

object CommodityPopularityRepository {

    /**
     * The URL is the configured web server address plus a fixed path. The params are empty, and
     * the session id from SkyProcessor goes in a header. If building or sending throws, the error
     * is only logged and callback is not invoked.
     */
    fun requestCommodityPopularity(callback: IRequestCallback<List<CommodityModel>>) {
        try {
            val url = ServerConfig.getInstance().getServerUrl(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/api/hotRank/queryHotCommodityInfos"
            val params = HashMap<String, String>()
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/x-www-form-urlencoded"
            val sessionId: String = SkyProcessor.getInstance().sessionID
            headers["wind.sessionId"] = sessionId
            HttpClient.request(url, params, headers, PopularityCallback(callback))
        } catch (e: Throwable) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.future.overview.hot.CommodityPopularityRepository", e)
        }
    }

    class PopularityCallback(private val callback: IRequestCallback<List<CommodityModel>>) : HttpCallbacks() {
        override fun onResponse(o: Any?) {
            try {
                // A non-null object of another type throws ClassCastException, which is logged and
                // leaves the callback uncalled.
                deliverResponse(o as CommodityPopularityResponse?)
            } catch (e: Throwable) {
                com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.future.overview.hot.CommodityPopularityRepository\$requestCommodityPopularity\$1", e)
            }
        }

        override fun onFailure(call: Call, e: Exception) {
            try {
                callback.onCallback(RepoData(ErrorData(-1, "")))
            } catch (e: Throwable) {
                com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.future.overview.hot.CommodityPopularityRepository\$requestCommodityPopularity\$1", e)
            }
        }

        /**
         * Any throwable from parseBody becomes null here, so a failed parse yields null rather
         * than an exception.
         */
        override fun onParseResponse(call: Call?, response: Response?): CommodityPopularityResponse? {
            try {
                return parseBody(call, response)
            } catch (e: Throwable) {
                com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.future.overview.hot.CommodityPopularityRepository\$requestCommodityPopularity\$1", e)
                return null
            }
        }

        fun parseBody(call: Call?, response: Response?): CommodityPopularityResponse? {
            return try {
                // A missing response or body leaves bodyStr null, which is passed to
                // JsonUtils2.fromJson as is. Only IOException from reading is caught here; other
                // throwables reach onParseResponse.
                val bodyStr: String? = response?.body?.let { body ->
                    body.string()
                }
                JsonUtils2.fromJson(bodyStr, CommodityPopularityResponse::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                com.selmetix.log.log1.Logger.getInstance().saveThrowableLog(PopularityCallback::class.java.getName(), e)
                null
            }
        }

        fun deliverResponse(response: CommodityPopularityResponse?) {
            try {
                if (response != null) {
                    callback.onCallback(RepoData(response.data))
                } else {
                    callback.onCallback(RepoData(ErrorData(-1, "")))
                }
            } catch (e: Throwable) {
                com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.future.overview.hot.CommodityPopularityRepository\$requestCommodityPopularity\$1", e)
            }
        }
    }
}
