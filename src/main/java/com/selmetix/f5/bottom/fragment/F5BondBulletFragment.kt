/*
 * Shows a paged list of bond news items under a header of event reminders, with a filter that
 * switches between two request modes. initView wraps the item adapter in a header adapter and adds
 * the event layout as its header. loadData and load-more send page requests through requestModel,
 * and initListener routes each reply to the list or the header. The filter flag and page number
 * are kept in fields so that every later page request uses the same mode.
 */
package com.selmetix.f5.bottom.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter
import com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter
import com.selmetix.f5.bottom.holder.DocumentHolder
import com.selmetix.f5.bottom.model.F5BondEventsInModel
import com.selmetix.f5.bottom.model.F5BondEventsOutModel
import com.selmetix.f5.bottom.model.F5BulletInModel
import com.selmetix.f5.bottom.model.F5BulletOutModel
import com.selmetix.f5.bottom.view.F5BulletTopEventLayout
import com.selmetix.f5.view.SwipeRefreshLayout
import app.config.ListUtils
import jd.FilterListener
import kd.BondBulletViewModel
import vc.IdRes2
import vc.LayoutIds

/**
 * 债券 - 要闻Fragment
 */
class F5BondBulletFragment : F5NewsBaseFragment<BondBulletViewModel>(LayoutIds.layout_fragment_f5_bullet) {

    /**
     * These lateinit views are assigned only in initView, which returns early when there is no
     * view, so they must not be read before it runs.
     */
    private lateinit var progress: ProgressBar
    private lateinit var noDataView: View
    private lateinit var bulletRefresh:SwipeRefreshLayout
    private lateinit var bulletRecycler:RecyclerView
    private lateinit var itemAdapter: BulletRecyclerAdapter  // 核心adapter
    private lateinit var headerAdapter: RecyclerWithHeadAndFootAdapter<RecyclerView.ViewHolder> // 装饰者的adapter
    private var topEventLayout: F5BulletTopEventLayout? = null  // 事件提醒
    /**
     * Last filter mode chosen, reused by loadData and load-more so later pages keep the same mode.
     */
    private var regular = false

    // 要闻过滤器
    private val filterListener = FilterListener { regular ->
        page = 1
        // Stored before the request so that the next load-more sends the same mode as page 1.
        this.regular = regular
        requestBullets(regular)
    }

    override fun getViewModelClass(): Class<BondBulletViewModel> {
        return BondBulletViewModel::class.java
    }


    override fun initView() {
        if (view == null) {
            return
        }
        progress = requireView().findViewById(IdRes2.progress)
        noDataView = requireView().findViewById(IdRes2.noDataView)
        bulletRefresh = requireView().findViewById(IdRes2.bulletRefresh)
        bulletRecycler = requireView().findViewById(IdRes2.bulletRecycler)
        //adapter
        itemAdapter = BulletRecyclerAdapter(context, windCode, filterListener)
        // The recycler gets the wrapper rather than itemAdapter, so the header view sits above the
        // items.
        headerAdapter = RecyclerWithHeadAndFootAdapter(itemAdapter)
        bulletRecycler.adapter = headerAdapter
        bulletRecycler.layoutManager = LinearLayoutManager(context)

        // 刷新部分
        bulletRefresh.setEnableRefresh(false)
        // Pull-to-refresh is turned off just above, so only load-more paging remains.
        bulletRefresh.isNestedScrollingEnabled = true

        // 事件header
        var context:Context = requireContext()
        topEventLayout = F5BulletTopEventLayout(context, null, -1)
        // The header is bound to the view model only when one exists.
        viewModel?.also { topEventLayout?.initViewModel(it) }
        topEventLayout?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        headerAdapter.addHeaderView(topEventLayout!!)
    }

    override fun loadData() {
        // An empty adapter means no page has arrived yet, so one is requested; otherwise the items
        // already held are redrawn without a new request.
        if (itemAdapter.itemCount == 0) {
            if (page == 1) {
                progress.visibility = View.VISIBLE
            }
            requestBullets(regular)
        } else {
            itemAdapter.notifyDataSetChanged()
        }
        // Events are requested on every loadData, even when the bullets are not.
        requestModel(F5BondEventsInModel::class.java, F5BondEventsInModel(windCode = windCode))
    }

    /**
     * Only stores the code; the next loadData or filter change uses it.
     */
    fun requestData(tempWindCode: String) {
        windCode = tempWindCode
    }


    // 请求要闻数据
    private fun requestBullets(regular: Boolean) {
        requestModel(
            F5BulletInModel::class.java,
            F5BulletInModel(
                windCode = windCode,
                page = page,
                regular= regular
            )
        )
    }


    private fun showBullets(it: F5BulletOutModel) {
        progress.visibility = View.GONE
        bulletRefresh.finishLoadmore(0, true, !it.hasMore)
        itemAdapter.setData(it.modelList)
        // An empty or null list hides the recycler and shows the no-data view instead.
        if(ListUtils.isNullOrEmpty(it.modelList)){
            noDataView.visibility = View.VISIBLE
            bulletRecycler.visibility = View.GONE
        }
        else {
            noDataView.visibility = View.GONE
            bulletRecycler.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        observe(F5BulletOutModel::class.java) {
            showBullets(it)
        }

        bulletRefresh.setOnLoadmoreListener {
            // The page is raised before the request, so from page 1 the next call asks for page 2.
            ++page
            requestBullets(regular)
        }
        observe(F5BondEventsOutModel::class.java) {
            // With zero or one event the header is hidden, so the header needs two or more events
            // to show data.
            if (ListUtils.size(it.modelList) <= 1) {
                topEventLayout?.hideEvents()
                return@observe
            }
            topEventLayout?.setBondEventData(it)
        }
    }
}
