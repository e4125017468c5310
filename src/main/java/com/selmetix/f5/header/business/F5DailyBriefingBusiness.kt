/*
 * Fetches briefing data for one code when an F5DailyBriefingInModel arrives, and answers by
 * posting an F5DailyBriefingOutModel. initBusiness registers the observer. Each model it receives
 * runs requestData, which serializes a RequestBean to JSON and posts it to the smart reader
 * server. The HTTP callback parses the body into a ResponseBean and passes it to deliverResponse.
 * Transport failures are delivered as null and parse errors make the parser return null, so
 * out-model listeners should expect a null response.
 */
package com.selmetix.f5.header.business

import androidx.lifecycle.Observer
import base.data.IData
import f5business.BaseBusiness
import com.selmetix.f5.header.model.F5DailyBriefingInModel
import com.selmetix.f5.header.model.F5DailyBriefingOutModel
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import app.http2.HttpClient
import app.config.JsonUtils2
import http.HttpCallback
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class F5DailyBriefingBusiness : BaseBusiness() {
    override fun initBusiness() {
        // Each model the observer receives starts a new request; no earlier request is cancelled
        // here.
        observe(F5DailyBriefingInModel::class.java, Observer { inModel ->
            requestData(inModel)
        })
    }

    fun deliverResponse(dataResponse: ResponseBean?) {
        // The response is wrapped even when null, so a failed request still produces an out-model.
        post(F5DailyBriefingOutModel::class.java, F5DailyBriefingOutModel(dataResponse))
    }

    fun requestData(inModel: F5DailyBriefingInModel) {
        // The endpoint is the configured smart reader server address with a fixed service path
        // appended.
        val url = (ServerConfig.getInstance().getServerAddress(ServerConfig.SMART_READER_SERVER) + "/SmartReaderChatService/aireader/summary/v2/windCodeRefNa")

        val requestBean = RequestBean()
        requestBean.windCode = inModel.windCode
        requestBean.windName = inModel.windName
        // The language comes from the app setting, not from the in-model.
        requestBean.lan = AppLanguageUtils.getLanguage()
        val json = JsonUtils2.toJson(requestBean)

        HttpClient.postJson(url, json ?: "", object : HttpCallback<ResponseBean> {

            // Reads the body as a string and parses it into ResponseBean; any exception is logged
            // and becomes a null return instead of being thrown.
            override fun onParseResponse(call: Call?, response: Response?): ResponseBean? {
                try {
                    val html = response?.body?.string()
                    return JsonUtils2.fromJson(html, ResponseBean::class.java)
                } catch (e: IOException) {
                    // Errors while reading the body are logged under this anonymous callback's
                    // class name.
                    e.printStackTrace()
                    Logger.getInstance().saveThrowableLog(javaClass.name, e)
                } catch (th: Throwable) {
                    // Any other throwable is logged with a fixed tag string instead.
                    Logger.getInstance()
                        .tryCatchLog("com.selmetix.f5.header.business.F5DailyBriefingBusiness\$requestData\$1", th)
                }
                return null
            }


            override fun onResponse(response: ResponseBean?) {
                deliverResponse(response)
            }

            override fun onFailure(call: Call, e: Exception) {
                // The exception itself is dropped, so listeners see only a null response.
                deliverResponse(null)
            }
        })
    }

    /**
     * Response envelope: code and status sit beside the payload in response, which stays null if
     * the server omits it.
     */
    class ResponseBean : IData {
        var code: Int? = null
        var status: String? = null
        var response: DataResponse? = null

        override fun toString(): String {
            return "ResponseBean(code=$code, status=$status, response=$response)"
        }

        class DataResponse : IData {

            var list: List<DataResponseItem>? = null
            /**
             * Starts as PUBLISH_STATUS_UNPUBLISHED (-1) and stays -1 unless parsing sets it; 1
             * means published.
             */
            var publishStatus: Int? = PUBLISH_STATUS_UNPUBLISHED


            override fun toString(): String {
                return "DataResponse(list=$list, publishStatus=$publishStatus)"
            }

            class DataResponseItem : IData {
                var title: String? = null
                var docId: String? = null
                var docType: Int? = null
                var url: String? = null
                var docName: String? = null
                /**
                 * Fields typed Any take whatever JSON value arrives, so readers must check the
                 * type before use.
                 */
                var content: Any? = null
                var windCode: String? = null
                var date: String? = null
                var abstracts: Any? = null
                var siteName: Any? = null
                var pkid: Any? = null
                var promptIds: Any? = null
                var readNum: Any? = null
                var aiReader: Boolean? = null
                override fun toString(): String {
                    return "DataResponseItem(title=$title, docId=$docId, docType=$docType, url=$url, docName=$docName, content=$content, windCode=$windCode, date=$date, abstracts=$abstracts, siteName=$siteName, pkid=$pkid, promptIds=$promptIds, readNum=$readNum, aiReader=$aiReader)"
                }
            }

            companion object {
                const val PUBLISH_STATUS_PUBLISHED = 1
                const val PUBLISH_STATUS_UNPUBLISHED = -1
            }
        }
    }

    /**
     * Request body: the code and name copied from the in-model, plus the app language.
     */
    class RequestBean : IData {
        var windCode: String? = null
        var windName: String? = null
        var lan: String? = null
        override fun toString(): String {
            return "RequestBean(windCode=$windCode, windName=$windName, lan=$lan)"
        }
    }

}
