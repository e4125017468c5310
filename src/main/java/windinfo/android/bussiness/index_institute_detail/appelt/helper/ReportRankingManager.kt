package windinfo.android.bussiness.index_institute_detail.appelt.helper

import app.config.ThreadUtil
import app.http2.HttpCallbacks.ResponseCallback
import app.http2.HttpClient
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import institute.ranking.callback.ReportRankingCallback
import okhttp3.Call
import windinfo.android.bussiness.index_institute_detail.appelt.model.ReportRankingModel

/**
 * Loads the research-report ranking of the index institute page from the index server that serves
 * the home index institute card, asking for the ranking's page (PAGE_CODE, this build's name: the
 * first commit gives none). The answer's first module lists the ranked securities in order
 * (messageBody[0].relationList, each with its targetCode). The callback is told on the main thread.
 */
class ReportRankingManager {
    private val url: String =
        ServerConfig.getInstance().getUrl("indexapi.selmetix.com.cn") + "/indicesWebsite/api/indexServer"

    fun load(callback: ReportRankingCallback?) {
        try {
            HttpClient.post(url, "{\"pageCode\": \"$PAGE_CODE\"}", object : ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    val list = try {
                        parse(response)
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(ReportRankingManager::class.java.name, t)
                        null
                    }
                    ThreadUtil.post { if (list == null) callback?.onError() else callback?.onLoaded(list) }
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    ThreadUtil.post { callback?.onError() }
                }
            })
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(ReportRankingManager::class.java.name, t)
            callback?.onError()
        }
    }

    companion object {
        const val PAGE_CODE = "wstock-index-report-ranking"

        /** The ranked securities; null when the text is not a JSON object with a messageBody array. */
        @JvmStatic
        fun parse(json: String?): List<ReportRankingModel>? {
            if (json.isNullOrEmpty()) return null
            val body = JSON.parseObject(json)?.getJSONArray("messageBody") ?: return null
            val relations = (if (body.isEmpty()) null else body[0] as? JSONObject)?.getJSONArray("relationList")
                ?: return emptyList()
            return relations.mapNotNull { (it as? JSONObject)?.getString("targetCode") }.map { ReportRankingModel(it) }
        }
    }
}
