/*
 * Lists SimpleDocumentInfo items in a RecyclerView, using one holder class for every row. Each
 * bound holder gets the shared click listener together with its position. A tap hands the whole
 * data list and that position to F5NewsHandler.showDocumentList, and failures in any step are
 * caught and logged.
 */
package com.selmetix.f5.bottom.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.base.config.report.SimpleDocumentInfo
import com.selmetix.f5.bottom.holder.DocumentHolder
import com.selmetix.f5.bottom.holder.ResearchViewHolder
import com.selmetix.log.log1.Logger
import f5api.F5NewsHandler
import f5api.ServiceProvider
import ui.recyclerview.OnItemClickListener
import ui.wui.adapter.RecyclerBaseAdapter

class ResearchRecyclerAdapter(context : Context) : RecyclerBaseAdapter<SimpleDocumentInfo>(context) {

    /**
     * Nothing is filtered here, so the tapped position is passed on unchanged as the start index.
     */
    private val onItemClickListener = OnItemClickListener { _, position ->
        try {
            ServiceProvider.get(F5NewsHandler::class.java).showDocumentList(dataList, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.ResearchRecyclerAdapter", e)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val data = getItemData(position)
            (holder as DocumentHolder<SimpleDocumentInfo>).bindData(data)
            holder.setOnItemClickListener(onItemClickListener, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.ResearchRecyclerAdapter", e)
        }
    }

    /**
     * viewType is ignored because every row uses ResearchViewHolder; a failure returns null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return ResearchViewHolder(parent.context, parent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.ResearchRecyclerAdapter", e)
            return null
        }
    }
}
