package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.base.config.report.SimpleDocumentInfo
import res.IdRes2
import res.LayoutIds

/** A research report's row ([LayoutIds.f5_news_item]): its title, then its date, broker and author. */
class ResearchViewHolder(context: Context, parent: ViewGroup) :
    DocumentHolder<SimpleDocumentInfo>(LayoutInflater.from(context).inflate(LayoutIds.f5_news_item, parent, false)) {

    val titleView: TextView = itemView.findViewById(IdRes2.f5NewsTitle)
    val infoView: TextView = itemView.findViewById(IdRes2.f5NewsInfo)

    override fun bindData(data: SimpleDocumentInfo) {
        titleView.text = data.docTitle ?: ""
        infoView.text = listOf(data.docStoreTime, data.doc_DealerName, data.docAuthorName)
            .filter { !it.isNullOrEmpty() }.joinToString("  ")
    }
}
