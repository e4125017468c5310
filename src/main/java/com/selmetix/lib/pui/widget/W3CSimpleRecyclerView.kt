package com.selmetix.lib.pui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that asks its listener for the next page when it is scrolled to its last items,
 * and for a fresh first page on refresh().
 */
class W3CSimpleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** Loads the list's pages. */
    interface OnRefreshLoadMoreListener {
        fun onRefresh()
        fun onLoadMore()
    }

    var refreshLoadMoreListener: OnRefreshLoadMoreListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 2) {
                    refreshLoadMoreListener?.onLoadMore()
                }
            }
        })
    }

    fun refresh() {
        refreshLoadMoreListener?.onRefresh()
    }
}
