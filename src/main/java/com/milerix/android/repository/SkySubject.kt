package com.milerix.android.repository

import app.config.JsonUtils2
import app.config.ThreadUtil
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.api.data.SkyRequest
import com.selmetix.sky.protocol.model.util.SkySerialUtil
import com.selmetix.util.AppLanguageUtils
import skylistener.SkyMessageListener
import skylistener.SkyReceiver

/**
 * The Q&A searches of the search service on the sky connection (its app class and command are the
 * investor Q&A request's, 1573 / 21966). A request is one JSON text: the search's name, the
 * language (ENS or CHS), the session and its query; the reply is JSON text whose result.hits
 * array holds the page's hits. The first commit gives the reply's form but not the query's field
 * names: those below are this build's. The callback hears the hits, or the error, on the main
 * thread; each request returns its serial number.
 */
object SkySubject {
    const val APP_CLASS = 1573
    const val COMMAND_SEARCH = 21966

    /** Gets a search's hits (null when the reply has none) or its error code. */
    interface HitsCallback {
        fun onSuccess(hitsArray: JSONArray?, serialCode: Int)

        fun error(code: Int, serialNum: Int)
    }

    /**
     * Requests a page of the investor Q&A of model.key between startDate and endDate (either may be
     * empty), the newest answers first when sortByAnswer, else the newest questions.
     */
    @JvmStatic
    fun requestInvestorQa(model: InvestorQaRequestModel, sortByAnswer: Boolean, startDate: String?, endDate: String?, callback: HitsCallback): Int {
        val query = JSONObject()
        query["key"] = model.key.orEmpty()
        query["date"] = startDate.orEmpty() + "," + endDate.orEmpty()
        query["sort"] = if (sortByAnswer) "checkdate desc" else "publishdate desc"
        query["pageindex"] = model.pageIndex
        query["pagesize"] = model.pageNum
        return search("investorQASearch", query, callback)
    }

    /** Requests the page of bulletin Q&A that the model's query names. */
    @JvmStatic
    fun requestBulletinQa(model: BulletinQaRequestModel, callback: HitsCallback): Int {
        val query = JSONObject()
        query["query"] = model.param_v2.orEmpty()
        query["hfields"] = model.hfields.orEmpty()
        query["rfields"] = model.getrFields().orEmpty()
        query["sort"] = model.sort.orEmpty()
        query["pageindex"] = model.pageIndex
        query["pagesize"] = model.pageNum
        return search("bulletinQASearch", query, callback)
    }

    private fun search(name: String, query: JSONObject, callback: HitsCallback): Int {
        val request = JSONObject()
        request["name"] = name
        request["lan"] = if (AppLanguageUtils.isEnglish()) "ENS" else "CHS"
        request["sessionid"] = SkyProcessor.getInstance().getSessionId()
        request["body"] = query
        val body = ByteStreamReader()
        body.writeText(request.toJSONString())
        return SkyProcessor.getInstance().post(
            SkyRequest(APP_CLASS, COMMAND_SEARCH, body.toByteArray(), Receiver(callback), SkyProcessor.DEFAULT_TIMEOUT)
        )
    }

    private class Receiver(private val callback: HitsCallback) : SkyReceiver<SkyMessage>, SkyMessageListener {
        override fun onSkyMessageReceive(sky: SkyMessage) {
            val serialNum = sky.skyHeader.serialNum
            val hits = try {
                val json = JsonUtils2.parseJsonObject(SkySerialUtil.readText(sky.serializedData, sky.length))
                json?.getJSONObject("result")?.getJSONArray("hits")
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.milerix.android.repository.SkySubject", e)
                null
            }
            ThreadUtil.post { callback.onSuccess(hits, serialNum) }
        }

        override fun onSkyError(errorCode: Int, serialNum: Int) {
            ThreadUtil.post { callback.error(errorCode, serialNum) }
        }
    }
}
