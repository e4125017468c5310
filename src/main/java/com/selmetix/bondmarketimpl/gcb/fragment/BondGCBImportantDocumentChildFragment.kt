package com.selmetix.bondmarketimpl.gcb.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.http2.HttpCallbacks
import app.http2.HttpClient
import com.alibaba.fastjson.JSON
import com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity
import com.selmetix.sky.ServerConfig
import com.selmetix.util.AppLanguageUtils
import okhttp3.Call
import windinfo.android.brimelin.R

/**
 * A bottom tab of the central bank's documents page: its documents of one kind (0 the meeting
 * minutes, 1 the beige book), newest first, each opening in the document page
 * (BondCommonWebActivity). The list comes from the fixed-income data server's getdocumentlist
 * (this build's path, with the kind as type), each row with title, date and url; none: "no data".
 */
class BondGCBImportantDocumentChildFragment() : Fragment() {
    // The kind is kept in the arguments, so the fragment the system makes again keeps it.
    constructor(kind: Int) : this() {
        arguments = Bundle().apply { putInt("kind", kind) }
    }

    private val kind get() = requireArguments().getInt("kind")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val page = FrameLayout(context)
        val list = ListView(context)
        val empty = TextView(context).apply {
            setText(R.string.no_data)
            gravity = Gravity.CENTER
        }
        page.addView(list)
        page.addView(empty)
        list.emptyView = empty
        val url = ServerConfig.getInstance().getServerUrl("FixedIncomeServer") +
                "/Wind.FixedIncome.Data.Web/static/globalcentralbank/getdocumentlist?lan=" + AppLanguageUtils.getLanguage()
        val type = if (kind == 0) "minutes" else "beigebook"
        HttpClient.get(url, mapOf("type" to type), object : HttpCallbacks.ResponseCallback<String> {
            override fun onResponse(response: String?) {
                val rows = runCatching { JSON.parseObject(response).getJSONArray("Data") }.getOrNull() ?: return
                val documents = (0 until rows.size).map { rows.getJSONObject(it) }
                list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
                    documents.map { "${it.getString("date") ?: ""}  ${it.getString("title") ?: ""}" })
                list.setOnItemClickListener { _, _, position, _ ->
                    BondCommonWebActivity.start(context, documents[position].getString("title"), documents[position].getString("url"))
                }
            }

            override fun onFailure(call: Call?, e: Exception?) {
            }
        })
        return page
    }
}
