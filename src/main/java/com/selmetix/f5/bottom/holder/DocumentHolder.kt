package com.selmetix.f5.bottom.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.recyclerview.OnItemClickListener

/**
 * A row of the quote detail page's bottom-tab lists (news, announcements, research): it shows one
 * item ([bindData]) and hands a tap on it to the list's listener with the row's position.
 */
abstract class DocumentHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Shows the item. */
    abstract fun bindData(data: T)

    /** A tap on the row goes to the listener, with the position the row was bound at. */
    fun setOnItemClickListener(listener: OnItemClickListener, position: Int) {
        itemView.setOnClickListener { view -> listener.onItemClick(view, position) }
    }
}
