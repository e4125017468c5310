package com.selmetix.lib.pui.list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over rows of T for the live lists that load page after page: the subclass makes
 * and binds the rows (RecyclerVH), this keeps the rows.
 */
abstract class RecyclerFooterAdapter<T> : RecyclerView.Adapter<RecyclerFooterAdapter.RecyclerVH>() {

    /** A row of the list. */
    open class RecyclerVH(view: View) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<T>()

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

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH = onCreateDataViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerVH, position: Int) = onBindDataViewHolder(holder, position)
}
