package collect

import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.config.JsonUtils2
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.info.collect.model.CollectInfoModel
import com.selmetix.infoimpl.interface2.impl.GroupReportService
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import okhttp3.Call
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The reader's collection (favourites) of info items on the web server, through the app's HTTP
 * client: whether an item is collected, and adding or removing one. An answer is a JSON object
 * whose "data" is true for yes (a collected item, a collect or removal done); anything else, or a
 * failed request, is no. A state answer goes to the listeners with the request it answers; a
 * collect or removal to its callback. All answers come on the main thread.
 */
object CollectHelper {

    /** Hears the answer of a collect or a removal. */
    fun interface Callback {
        fun onCollectChanged(success: Boolean)
    }

    /** Hears whether the item of a state request is collected. */
    fun interface StateListener {
        fun onCollectState(request: GroupReportService.RequestInfo, collected: Boolean)
    }

    private const val PATH = "/Mob.WFT.Web/api/collect/"
    /** Held weakly: a listener goes with its page. */
    private val listeners = CopyOnWriteArrayList<WeakReference<StateListener>>()

    fun addStateListener(listener: StateListener) {
        listeners.removeAll { it.get() == null }
        listeners.add(WeakReference(listener))
    }

    fun queryCollectState(infoId: String?, request: GroupReportService.RequestInfo) {
        get("query", mapOf("infoId" to (infoId ?: ""))) { yes ->
            listeners.forEach { it.get()?.onCollectState(request, yes) }
        }
    }

    fun addCollect(infoId: String?, title: String, publishTime: String?, url: String, extend: String?, callback: Callback?) {
        val params = mapOf("infoId" to (infoId ?: ""), "title" to title, "publishTime" to (publishTime ?: ""),
            "url" to url, "extend" to (extend ?: ""))
        get("add", params) { callback?.onCollectChanged(it) }
    }

    fun removeCollect(infoId: String?, callback: Callback?) {
        get("remove", mapOf("infoId" to (infoId ?: ""))) { callback?.onCollectChanged(it) }
    }

    /**
     * A page (from 1) of the reader's collection, newest first: the answer's "data" holds the
     * items; a page shorter than pageSize, or a failed request, is the last.
     */
    @JvmStatic
    fun loadCollectList(pageSize: Int, pageIndex: Int, callback: CollectCallback) {
        val host = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER)
        val params = mapOf("pageSize" to pageSize.toString(), "pageIndex" to pageIndex.toString(),
            "sessionId" to (SkyProcessor.getInstance().sessionId ?: ""))
        HttpClient.get(host + PATH + "list", params, object : HttpCallbacks.ResponseCallback<String> {
            override fun onResponse(response: String?) {
                val items = JsonUtils2.parseJSONObject(response)?.getJSONArray("data")
                    ?.toJavaList(CollectInfoModel::class.java) ?: emptyList()
                callback.onCollectList(items, items.size < pageSize)
            }

            override fun onFailure(call: Call?, e: Exception?) {
                callback.onCollectList(emptyList(), true)
            }
        })
    }

    /** The collected items as rows of a news title list. */
    @JvmStatic
    fun toNewsTitleModels(items: List<CollectInfoModel>?): List<NewsTitleModel> = items.orEmpty().map {
        NewsTitleModel().apply {
            newsId = it.infoId
            title = it.title
            newsTime = it.publishTime
            url = it.url
        }
    }

    /** The title as the collection keeps it: without blanks around it; "" for none. */
    fun formatTitle(title: String?): String = title?.trim() ?: ""

    /** The link as the collection keeps it: without blanks around it; "" for none. */
    fun formatUrl(url: String?): String = url?.trim() ?: ""

    private fun get(action: String, params: Map<String, String>, answer: (Boolean) -> Unit) {
        val host = ServerConfig.getInstance().getServerAddress(ServerConfig.WEB_SERVER)
        val all = HashMap(params)
        all["sessionId"] = SkyProcessor.getInstance().sessionId ?: ""
        HttpClient.get(host + PATH + action, all, object : HttpCallbacks.ResponseCallback<String> {
            override fun onResponse(response: String?) {
                answer(JsonUtils2.parseJSONObject(response)?.getBooleanValue("data") == true)
            }

            override fun onFailure(call: Call?, e: Exception?) {
                answer(false)
            }
        })
    }
}
