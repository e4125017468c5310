package hi0

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import okhttp3.Call
import app.config.ThreadUtil
import app.http2.HttpCallbacks.ResponseCallback
import app.http2.HttpClient
import windinfo.android.bussiness.home.fund.view.manager.IndexFundCompomentInfo

/**
 * Loads the home fund card (IndexWindFundsView) from the index server that also serves the index
 * institute card, asking for the fund card's page. The answer's messageBody lists the card's
 * modules in order; module i's relationList becomes the list under key "i" ("0" performance, "1"
 * track, "2" managers, "3" the selection banner). The listener is told on the main thread.
 */
class MessageParser {
    private val url: String =
        ServerConfig.getInstance().getUrl("indexapi.selmetix.com.cn") + "/indicesWebsite/api/indexServer"

    fun load(listener: BondStockDistributionViewModel?) {
        try {
            HttpClient.post(url, "{\"pageCode\": \"$PAGE_CODE\"}", object : ResponseCallback<String> {
                override fun onResponse(response: String?) {
                    val model = try {
                        parse(response)
                    } catch (t: Throwable) {
                        Logger.getInstance().tryCatchLog(MessageParser::class.java.name, t)
                        null
                    }
                    ThreadUtil.post {
                        if (model == null) listener?.onError() else listener?.onLoaded(model)
                    }
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    ThreadUtil.post { listener?.onError() }
                }
            })
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MessageParser::class.java.name, t)
            listener?.onError()
        }
    }

    companion object {
        /** The fund card's page on the index server. */
        const val PAGE_CODE = "wfund-index"

        /** The card's modules: three tabs and the selection banner; each is always in the map. */
        const val MODULE_COUNT = 4

        /**
         * The card's lists by module position ("0" to "3" always present); null when the text is
         * not a JSON object with a messageBody array. A module without a relationList gives an
         * empty list.
         */
        @JvmStatic
        fun parse(json: String?): Map<String, List<IndexFundCompomentInfo>>? {
            if (json.isNullOrEmpty()) return null
            val body = JSON.parseObject(json)?.getJSONArray("messageBody") ?: return null
            val result = LinkedHashMap<String, List<IndexFundCompomentInfo>>()
            for (i in 0 until maxOf(body.size, MODULE_COUNT)) {
                val module = if (i < body.size) body[i] as? JSONObject else null
                val relations = module?.getJSONArray("relationList")
                result[i.toString()] = if (relations == null) emptyList()
                else JSON.parseArray(relations.toJSONString(), IndexFundCompomentInfo::class.java) ?: emptyList()
            }
            return result
        }
    }
}
