package ib

import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.alibaba.fastjson.JSON
import com.selmetix.bondmarketimpl.debtcalendar.viewmodel.Callable2
import com.selmetix.bondmarketimpl.debtcalendar.viewmodel.Result
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import okhttp3.Call

/**
 * A bond calendar request to the fixed-income data server, in the form of its other method calls
 * (MarketOverViewBondViewModel): a "data" form field naming the method (MethodAlias) and its
 * parameters, the session in the headers; the answer's "Data" field holds the rows (parsed by parse). The callback hears the rows, or the failure, then the end.
 */
internal fun <R> requestBondCalendar(methodAlias: String, parameters: List<String?>, parse: (String) -> R, callback: Callable2<Result<R>?>) {
    val headers = mutableMapOf(
        "wind.sessionid" to SkyProcessor.getInstance().getSessionId(),
        "windsessionid" to SkyProcessor.getInstance().getSessionId()
    )
    val body = com.alibaba.fastjson.JSONObject()
    body["MethodAlias"] = methodAlias
    body["Parameter"] = parameters.map { it ?: "" }
    val url = "${ServerConfig.getInstance().getServerUrl(ServerConfig.FIXED_INCOME_SERVER)}/Example.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx?lan=${AppLanguageUtils.getLanguage()}"
    HttpClient.post(url, mapOf("data" to body.toJSONString()), headers, object : HttpCallbacks.ResponseCallback<String> {
        override fun onResponse(response: String?) {
            try {
                val data = JSON.parseObject(response)?.getString("Data")
                callback.onSuccessDo(Result(data?.let(parse)))
            } catch (e: Throwable) {
                callback.onFailed(e)
            } finally {
                callback.onFinallyDo()
            }
        }

        override fun onFailure(call: Call?, e: Exception?) {
            callback.onFailed(e)
            callback.onFinallyDo()
        }
    })
}

