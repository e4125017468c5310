package windinfo.android.bussiness.stockpopularity.viewmodel

import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import okhttp3.Call
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel

/**
 * Asks the web server's popularity list api (under /Mob.WFT.Web/api/hotRank/, beside the hot
 * commodity list; the first commit names no api for these lists, so the names are this build's)
 * with params, as the hot commodity list is asked: a form with the session in a header. The
 * answer {"data": [rows]} holds rows of StockPopularityModel's fields; onRows gets them, or null
 * when the request fails or its answer does not read.
 */
internal fun requestPopularityRows(api: String, params: Map<String, String>, onRows: (List<StockPopularityModel>?) -> Unit) {
    val url = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/api/hotRank/" + api
    val headers = hashMapOf("Content-Type" to "application/x-www-form-urlencoded", "wind.sessionId" to SkyProcessor.getInstance().getSessionId())
    HttpClient.request(url, params, headers, object : HttpCallbacks.ResponseCallback<String> {
        override fun onResponse(response: String?) {
            onRows(try {
                JsonUtils2.fromJson(response, PopularityRows::class.java)?.data
            } catch (e: Exception) {
                null
            })
        }

        override fun onFailure(call: Call?, e: Exception?) = onRows(null)
    })
}

/** The answer of a popularity list api. */
internal class PopularityRows {
    var data: List<StockPopularityModel>? = null
}
