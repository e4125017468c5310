package loader

import android.text.TextUtils
import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyProcessor
import okhttp3.Call
import windinfo.android.bussiness.home.agent.RecomendAgentModel

/**
 * Loads the agents recommended to the user (the home agent card) from the agent app on the main
 * web server, whose pages are under /agentapp. The first commit names no address for the list, so
 * RECOMMEND_PATH is this build's: a GET with the user's session whose reply is the JSON array of
 * the agents. The callback is told on the main thread; a reply that is no such array is an error.
 */
class BottomOperateAdapter {
    fun load(callback: BondStockDistributionViewModel?) {
        val url = ServerConfig.getInstance().getUrl(ServerConfig.SERVER_URL_KEY) + RECOMMEND_PATH +
                "?sessionid=" + SkyProcessor.getInstance().sessionId
        HttpClient.get(url, object : HttpCallbacks.ResponseCallback<String> {
            override fun onResponse(response: String?) {
                val agents = if (TextUtils.isEmpty(response)) null else JsonUtils2.parseList(response, RecomendAgentModel::class.java)
                if (agents == null) callback?.onError() else callback?.onSuccess(agents)
            }

            override fun onFailure(call: Call?, e: Exception?) {
                callback?.onError()
            }
        })
    }

    companion object {
        const val RECOMMEND_PATH = "/agentapp/recommend"
    }
}
