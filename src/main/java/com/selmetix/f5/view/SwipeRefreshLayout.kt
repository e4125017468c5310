package com.selmetix.f5.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * The frame of the quote detail page's bottom-tab lists that loads more at the list's end: when
 * its list (a RecyclerView child) is scrolled to the bottom, it asks its listener for the next
 * page once, until [finishLoadmore] says the page came; [setEnableLoadmore] (false when the server
 * holds no more) stops the asking; [resetNoMoreData] allows it again. The listener is handed the
 * frame itself.
 */
class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshLayout {

    fun interface OnLoadmoreListener {
        fun onLoadmore(layout: RefreshLayout)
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
        current.onLoadmore(this)
    }

    /** The page asked for came (or failed): the next end of the list asks again. */
    override fun finishLoadmore(): RefreshLayout {
        loading = false
        return this
    }

    /** The frame has no pull-to-refresh: nothing to end. */
    override fun finishRefresh(): RefreshLayout = this

    /** The list's end asks for pages again (after a [finishLoadmore] that said there were no more). */
    fun resetNoMoreData() {
        setEnableLoadmore(true)
    }

    /** As [finishLoadmore]; with [noMoreData] the list's end asks no more ([setEnableLoadmore] false). */
    @Suppress("UNUSED_PARAMETER")
    fun finishLoadmore(delayed: Int, success: Boolean, noMoreData: Boolean) {
        finishLoadmore()
        setEnableLoadmore(!noMoreData)
    }
}
