package com.selmetix.f5.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The frame of the quote detail page's bottom-tab lists that loads more at the list's end: when
 * its list (a RecyclerView child) is scrolled to the bottom, it asks its listener for the next
 * page once, until [finishLoadmore] says the page came; [setEnableLoadmore] (false when the server
 * holds no more) stops the asking.
 */
class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnLoadmoreListener {
        fun onLoadmore()
    }

    private var listener: OnLoadmoreListener? = null
    private var enableLoadmore = true
    private var loading = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore()
            }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is RecyclerView) {
            child.addOnScrollListener(scrollListener)
        }
    }

    fun setOnLoadmoreListener(listener: OnLoadmoreListener?) {
        this.listener = listener
    }

    /** The frame has no pull-to-refresh: the lists it holds refresh when their page is shown again. */
    @Suppress("UNUSED_PARAMETER")
    fun setEnableRefresh(enable: Boolean) {
    }

    fun setEnableLoadmore(enable: Boolean) {
        enableLoadmore = enable
    }

    /** Asks the listener for the next page, unless one is on its way or no more may be asked. */
    fun loadMore() {
        val current = listener ?: return
        if (!enableLoadmore || loading) {
            return
        }
        loading = true
        current.onLoadmore()
    }

    /** The page asked for came (or failed): the next end of the list asks again. */
    fun finishLoadmore() {
        loading = false
    }

    /** As [finishLoadmore]; with [noMoreData] the list's end asks no more ([setEnableLoadmore] false). */
    @Suppress("UNUSED_PARAMETER")
    fun finishLoadmore(delayed: Int, success: Boolean, noMoreData: Boolean) {
        finishLoadmore()
        setEnableLoadmore(!noMoreData)
    }
}
