package com.selmetix.lib.pui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that asks its listener for the next page when it is scrolled to its last items, as long
 * as the listener says there is more (canLoadMore).
 */
class SmartRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface SmartRefreshLoadMoreListener {
        fun canLoadMore(): Boolean
        fun canRefresh(): Boolean
        fun onLoadMore()
        fun onRefresh()
    }

    private var listener: SmartRefreshLoadMoreListener? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val l = listener ?: return
                if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 2 && l.canLoadMore()) {
                    l.onLoadMore()
                }
            }
        })
    }

    fun setSmartRefreshLoadMoreListener(listener: SmartRefreshLoadMoreListener?) {
        this.listener = listener
    }

}
