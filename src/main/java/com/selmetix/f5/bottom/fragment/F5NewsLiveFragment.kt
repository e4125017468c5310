/*
 * Shows a security's live news feed with paging. Requests go out as posted F5NewsInModel objects,
 * and answers arrive through an observed F5NewsOutModel that showNews renders. initView must run
 * before initListener and loadData, since both use the views and adapter it creates. The inherited
 * page counter holds the paging state and goes up by one on each load-more pull.
 */
package com.selmetix.f5.bottom.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.f5.bottom.F5BottomConfig
import com.selmetix.f5.bottom.adapter.NewsRecyclerAdapter
import com.selmetix.f5.bottom.model.F5NewsInModel
import com.selmetix.f5.bottom.model.F5NewsOutModel
import com.selmetix.f5.view.SwipeRefreshLayout
import res.IdRes2
import res.LayoutIds
import app.config.ListUtils
import viewmodel.MiddlewareResourceIds

/**
 * F5资讯直播
 */
class F5NewsLiveFragment : F5NewsBaseFragment<MiddlewareResourceIds>(LayoutIds.layout_fragment_f5_news) {

    private lateinit var newsRefresh: SwipeRefreshLayout
    private lateinit var newsRecycler: RecyclerView

    private lateinit var itemAdapter: NewsRecyclerAdapter
    private lateinit var noDataView: View
    private lateinit var progress: ProgressBar

    /**
     * The spinner is shown only for the first page. showNews hides it again when any answer
     * arrives.
     */
    private fun requestNews() {
        //再加载数据
        if (getPage() == 1) {
            progress.visibility = View.VISIBLE
        }


        postModel(F5NewsInModel::class.java, F5NewsInModel(windCode, getPage(), true))
    }

    override fun initView() {
        progress =  requireView().findViewById(IdRes2.progress)
        noDataView =  requireView().findViewById(IdRes2.noDataView)
        newsRefresh = requireView().findViewById(IdRes2.newsRefresh)
        newsRecycler = requireView().findViewById(IdRes2.newsRecycler)

        itemAdapter = NewsRecyclerAdapter(context, windCode, F5BottomConfig.F5_LIVE)
        newsRecycler.adapter = itemAdapter

        newsRecycler.layoutManager = LinearLayoutManager(context)
    }


    override fun initListener() {

        observeModel(F5NewsOutModel::class.java) { showNews(it) }

        // The page is raised before requestNews, so the posted model carries the next page number:
        // page 1 becomes 2.
        newsRefresh.setOnLoadmoreListener {
            setPage(getPage()+1)
            requestNews()
        }
    }


    /**
     * Requests only while the adapter is empty, so showing the tab again after items have loaded
     * posts nothing.
     */
    override fun loadData() {
        if (itemAdapter.itemCount == 0) {
            requestNews()
        }
    }

    private fun showNews(result: F5NewsOutModel) {
        progress.visibility = View.GONE
        newsRefresh.finishLoadmore()
        // Load-more stays enabled only while the answer says more pages exist.
        newsRefresh.setEnableLoadmore(result.hasMore)
        itemAdapter.setData(result.modelList)
        // The empty view follows the list in this answer, not the adapter's total item count.
        if (ListUtils.isEmpty(result.modelList)) {
            noDataView.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.GONE
        }
    }

    override fun getModelClass(): Class<MiddlewareResourceIds> {
        return MiddlewareResourceIds::class.java
    }

}
