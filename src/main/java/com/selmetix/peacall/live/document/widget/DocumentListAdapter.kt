package com.selmetix.peacall.live.document.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.pui.clever.ItemClickListener
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import res.IdRes2
import res.LayoutRes2

/**
 * The room's documents, one row each with the file's name; while uploads are allowed (a speaker's
 * room), each row also has a delete control.
 */
class DocumentListAdapter(private val context: Context) : RecyclerView.Adapter<DocumentListAdapter.Holder>() {

    private val items = ArrayList<LiveConvertedFile>()
    private var uploadEnabled = false
    private var listener: ItemClickListener? = null
    private var childClickEnabled = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(IdRes2.doc_content)
        val delete: TextView = view.findViewById(IdRes2.tv_delete)
    }

    fun setData(list: List<LiveConvertedFile>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = items.getOrNull(position)

    fun setUploadEnabled(enabled: Boolean) {
        uploadEnabled = enabled
    }

    /** childClick: the row's own controls (its name and delete) report to onItemChildClick. */
    fun setItemClickListener(listener: ItemClickListener, childClick: Boolean) {
        this.listener = listener
        this.childClickEnabled = childClick
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(LayoutRes2.lib_live_item_document, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = items[position].fileName
        holder.delete.visibility = if (uploadEnabled) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
        val childClick = View.OnClickListener {
            if (childClickEnabled) listener?.onItemChildClick(it, holder.bindingAdapterPosition)
            else listener?.onItemClick(it, holder.bindingAdapterPosition)
        }
        holder.name.setOnClickListener(childClick)
        holder.delete.setOnClickListener(childClick)
    }
}
