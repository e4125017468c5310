package com.selmetix.peacall.home.main.modules.follow

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selmetix.peacall.home.main.BaseHomeMainChildFragment

/** A list of the follow tab (the followed speakers' or anchors'), which loads again on request. */
abstract class BaseHomeMainFollowChildFragment : BaseHomeMainChildFragment() {

    /** Loads the lists again from their first page. */
    abstract fun refreshData()

    /** Scrolls the list back to its top; with refresh, shows the spinner and loads again. */
    fun scrollToTopAndRefresh(list: RecyclerView?, refreshLayout: SwipeRefreshLayout?, refresh: Boolean) {
        list?.scrollToPosition(0)
        if (refresh) {
            refreshLayout?.isRefreshing = true
            refreshData()
        }
    }
}
