package windinfo.android.bussiness.home.hottopic.model

import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import callback.DataListener
import callback.ErrorInfo
import com.alibaba.fastjson.JSONArray
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import com.selmetix.speed.data.RealQuoteItem
import okhttp3.Call
import quote.QuoteSubscriber
import windinfo.android.bussiness.home.base.HomeComponentView
import component.ModelCallback
import java.util.Vector

/**
 * The data of the home hot topic card. requestHotTopics asks the stock data server's strategy
 * service for the topics; the first commit names no address for them, so HOT_TOPICS_PATH is this
 * build's: a GET with the user's session whose reply, as the strategy service's others, holds
 * the rows (NewHotTopicModel) in resultObject. startRefresh subscribes to the change rate
 * (indicator 81) of the topics set by setData; each pushed quote updates its topic and has the
 * card redrawn (its onRefresh), until stopRefresh.
 */
class HotTopicModel2 : DataListener {
    private var view: HomeComponentView? = null
    private var topics: List<NewHotTopicModel> = emptyList()
    private var subscribedCodes: Array<String>? = null

    fun setLifecycle(view: HomeComponentView?) {
        this.view = view
    }

    fun setData(topics: List<NewHotTopicModel>?) {
        this.topics = topics ?: emptyList()
    }

    fun requestHotTopics(callback: ModelCallback<List<NewHotTopicModel>?>) {
        val url = ServerConfig.getInstance().getAddress(ServerConfig.STOCK_SERVER) + HOT_TOPICS_PATH +
                "?sessionId=" + SkyProcessor.getInstance().sessionId
        HttpClient.get(url, object : HttpCallbacks.ResponseCallback<String> {
            override fun onResponse(response: String?) {
                val rows = JsonUtils2.parseJsonObject(response)?.get("resultObject") as? JSONArray
                if (rows == null) {
                    callback.onError()
                } else {
                    callback.onSuccess(JsonUtils2.parseList(rows.toJSONString(), NewHotTopicModel::class.java))
                }
            }

            override fun onFailure(call: Call?, e: Exception?) {
                callback.onError()
            }
        })
    }

    fun startRefresh() {
        val codes = topics.mapNotNull { it.windCode }.toTypedArray()
        if (codes.isNotEmpty()) {
            subscribedCodes = codes
            QuoteSubscriber.updateSubscription(codes, null, INDICATORS, this)
        }
    }

    fun stopRefresh() {
        val codes = subscribedCodes ?: return
        subscribedCodes = null
        QuoteSubscriber.updateSubscription(null, codes, INDICATORS, this)
    }

    private fun applyQuotes(data: Any?) {
        val quotes = data as? Vector<*> ?: return
        for (item in quotes) {
            val quote = item as? RealQuoteItem ?: continue
            val index = quote.indicators?.indexOf(81) ?: -1
            if (index < 0) continue
            topics.filter { it.windCode == quote.WindCode }.forEach { it.changeRate = quote.value[index].toFloat() }
        }
        view?.onRefresh()
    }

    override fun onMaskDataReceived(serialNum: Int, data: Any?, dataType: Int): Boolean {
        applyQuotes(data)
        return true
    }

    override fun onSubDataRecived(data: Any?) {
        applyQuotes(data)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo?, serialNum: Int) {
    }

    companion object {
        const val HOT_TOPICS_PATH = "/strategyservice/hottopic/list"
        private val INDICATORS = intArrayOf(81)
    }
}
