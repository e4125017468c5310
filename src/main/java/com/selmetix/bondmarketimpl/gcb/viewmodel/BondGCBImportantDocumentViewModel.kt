package com.selmetix.bondmarketimpl.gcb.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.JsonUtils2
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.alibaba.fastjson.JSON
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import okhttp3.Call

/**
 * The central bank's statements, shared by the documents page and its tabs: the list (newest
 * first), the text of the statement shown (html) and of the one before it (htmlOld), which the page
 * compares when isCompareMode is on and an older statement exists (hasOlderDocument). Both come from
 * the fixed-income data server, in the form of its other central-bank data (a "Data" field); the
 * first commit names no path for them, so these are this build's: getstatementlist and
 * getstatementcontent (by id). A failed or empty answer leaves an empty list or text.
 */
class BondGCBImportantDocumentViewModel : ViewModel() {
    val documentList = MutableLiveData<List<BondGCBImportDocumentChildModel>>()
    val html = MutableLiveData<String>()
    val htmlOld = MutableLiveData<String>()
    var isCompareMode = true
    var hasOlderDocument = false

    private fun url(path: String) = ServerConfig.getInstance().getServerUrl("FixedIncomeServer") +
            "/Wind.FixedIncome.Data.Web/static/globalcentralbank/" + path + "?lan=" + AppLanguageUtils.getLanguage()

    fun loadDocumentList() {
        HttpClient.get(url("getstatementlist"), object : HttpCallbacks.ResponseCallback<String> {
            override fun onResponse(response: String?) {
                val data = runCatching { JSON.parseObject(response).getJSONArray("Data")?.toString() }.getOrNull()
                documentList.value = data?.let { JsonUtils2.fromJsonList(it, BondGCBImportDocumentChildModel::class.java) } ?: listOf()
            }

            override fun onFailure(call: Call?, e: Exception?) {
                documentList.value = listOf()
            }
        })
    }

    /** Asks the statement's text; it becomes html, or htmlOld for the older one compared with it. */
    fun loadHtml(id: String, old: Boolean = false) {
        val target = if (old) htmlOld else html
        HttpClient.get(url("getstatementcontent"), mapOf("id" to id), object : HttpCallbacks.ResponseCallback<String> {
            override fun onResponse(response: String?) {
                target.value = runCatching { JSON.parseObject(response).getString("Data") }.getOrNull() ?: ""
            }

            override fun onFailure(call: Call?, e: Exception?) {
                target.value = ""
            }
        })
    }
}
