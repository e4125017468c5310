package com.selmetix.lib.pui.list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over rows of T for the live lists that load page after page: the subclass makes
 * and binds the rows (RecyclerVH), this keeps the rows, after the header views added to the list's
 * top (the subclass is handed the row's position among the items).
 */
abstract class RecyclerFooterAdapter<T> : RecyclerView.Adapter<RecyclerFooterAdapter.RecyclerVH>() {

    /** A row of the list. */
    open class RecyclerVH(view: View) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<T>()
    private val headers = ArrayList<View>()

    /** Adds a view above the rows. */
    fun addHeaderView(header: View) {
        headers.add(header)
        notifyDataSetChanged()
    }

    abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH

    abstract fun onBindDataViewHolder(holder: RecyclerVH, position: Int)

    /** Replaces the rows; null clears them. */
    open fun setData(data: List<T>?) {
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /** The row's item; null past the end. */
    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = headers.size + items.size

    override fun getItemViewType(position: Int): Int =
        if (position < headers.size) HEADER_TYPE + position else super.getItemViewType(position - headers.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH =
        if (viewType >= HEADER_TYPE) RecyclerVH(headers[viewType - HEADER_TYPE]) else onCreateDataViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerVH, position: Int) {
        if (position >= headers.size) {
            onBindDataViewHolder(holder, position - headers.size)
        }
    }

    private companion object {
        const val HEADER_TYPE = 0x10000
    }
}
