package com.selmetix.marketimpl.presenter

import app.config.JsonUtils2
import app.http2.HttpClient
import com.google.gson.reflect.TypeToken
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.model.AINewsArticlesRespVolume
import com.selmetix.marketimpl.model.CategoryAgentRespVolume
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import http.HttpCallback
import okhttp3.Call
import okhttp3.Response

/**
 * Loads the market page's daily briefing from the AI reader's server: a stock market's newest
 * briefings from its category agent, the commodities' from the AI news articles. The paths and the
 * answer's form ({"data": [...]}) are this build's own (the first commit names none). A failed
 * request or an unreadable answer gives the callback null.
 */
class MarketDailyBriefingPresenter {
    interface PresenterCallback {
        fun onCategoriesLoaded(dataResponse: List<CategoryAgentRespVolume>?)

        fun onArticlesLoaded(dataResponse: List<AINewsArticlesRespVolume>?)
    }

    enum class CategoryCodeEnum(val categoryCode: String) {
        CATEGORY_CODE_CN_STOCK("CN_STOCK"),
        CATEGORY_CODE_HK_STOCK("HK_STOCK"),
        CATEGORY_CODE_US_STOCK("US_STOCK")
    }

    private class DataList<T> {
        var data: List<T>? = null
    }

    private var presenterCallback: PresenterCallback? = null

    fun setCallback(callback: PresenterCallback?) {
        presenterCallback = callback
    }

    fun requestCategoryBriefing(categoryCode: String) {
        post("/SmartReaderChatService/aireader/summary/v2/categoryAgent", mapOf("categoryCode" to categoryCode),
            object : TypeToken<DataList<CategoryAgentRespVolume>>() {}) { presenterCallback?.onCategoriesLoaded(it) }
    }

    fun requestCommodityBriefing() {
        post("/SmartReaderChatService/aireader/news/v2/articles", mapOf("category" to "COMMODITY"),
            object : TypeToken<DataList<AINewsArticlesRespVolume>>() {}) { presenterCallback?.onArticlesLoaded(it) }
    }

    private fun <T> post(path: String, params: Map<String, String>, type: TypeToken<DataList<T>>, deliver: (List<T>?) -> Unit) {
        val url = ServerConfig.getInstance().getServerAddress(ServerConfig.SMART_READER_SERVER) + path
        val json = JsonUtils2.toJson(params + ("lan" to AppLanguageUtils.getLanguage()))
        HttpClient.postJson(url, json, object : HttpCallback<List<T>?> {
            override fun onParseResponse(call: Call?, response: Response?): List<T>? {
                return try {
                    JsonUtils2.fromJson(response?.body?.string(), type)?.data
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.presenter.MarketDailyBriefingPresenter", t)
                    null
                }
            }

            override fun onResponse(result: List<T>?) = deliver(result)

            override fun onFailure(call: Call, e: Exception) = deliver(null)
        })
    }
}
