package collect

import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.config.JsonUtils2
import com.selmetix.infoimpl.interface2.impl.GroupReportService
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import okhttp3.Call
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
    private val listeners = CopyOnWriteArrayList<StateListener>()

    fun addStateListener(listener: StateListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeStateListener(listener: StateListener) {
        listeners.remove(listener)
    }

    fun queryCollectState(infoId: String?, request: GroupReportService.RequestInfo) {
        get("query", mapOf("infoId" to (infoId ?: ""))) { yes ->
            listeners.forEach { it.onCollectState(request, yes) }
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
