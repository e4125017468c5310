package com.selmetix.peacall.home.main.modules.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.util.SizeUtils
import com.selmetix.peacall.home.R

/**
 * The follow tab's anchors (the first commit names this page but does not hold it; written as its
 * speaker page beside it is): the followed anchors in a row above the shows of the followed
 * anchors, each loaded page by page; pull down to load both again.
 */
class HomeMainFollowAnchorFragment : BaseHomeMainFollowChildFragment(), tracking.PageSource {

    private var headerRecycler: RecyclerView? = null

    val anchorAdapter by lazy { FollowAnchorAdapter() }

    val anchorLoader by lazy {
        FollowAnchorListLoader().apply {
            loadCallback = { data ->
                anchorAdapter.setData(data)
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isRefreshing = false
            }
            errorCallback = {
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isRefreshing = false
            }
        }
    }

    val anchorLiveAdapter by lazy { FollowLiveAdapter(this) }

    val anchorLiveLoader by lazy {
        FollowLiveListLoader().apply {
            loadCallback = { data ->
                anchorLiveAdapter.setData(data)
                view?.findViewById<View>(R.id.anchor_follow_live_empty)?.visibility =
                    if (data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_home_fragment_follow_anchor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (headerRecycler == null) headerRecycler = RecyclerView(view.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(112f))
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            adapter = anchorAdapter
            addOnScrollListener(anchorLoader)
            anchorLiveAdapter.addHeaderView(this)
        }
        view.findViewById<SwipeRefreshLayout>(R.id.refresh)?.setOnRefreshListener { refreshData() }
        view.findViewById<RecyclerView>(R.id.followed_anchor_events)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = anchorLiveAdapter
            addOnScrollListener(anchorLiveLoader)
        }
        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (headerRecycler?.parent as? ViewGroup)?.removeView(headerRecycler)
    }

    override fun getPageSource(): String = "3C-Home-Follow"

    override fun getPageName(): String = getPageSource()

    override fun refreshData() {
        anchorLoader.refresh()
        anchorLiveLoader.refresh()
    }

    override fun onVisible() {
        super.onVisible()
        scrollToTopAndRefresh(
            view?.findViewById(R.id.followed_anchor_events),
            view?.findViewById(R.id.refresh),
            true
        )
    }
}
