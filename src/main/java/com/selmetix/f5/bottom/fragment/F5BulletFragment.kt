/*
 * Shows a paged list of bullet items under a header of events for the current windCode. initView
 * must run first: it finds the views, wraps itemAdapter in headerAdapter and adds
 * F5BulletTopEventLayout as the header. Requests go out as posted F5BulletInModel values carrying
 * windCode, page and the regular flag. The observed F5BulletOutModel results come back through
 * showData. Load-more raises page, and a filter change resets page to 1 and saves the flag. Each
 * loadData also posts F5EventsInModel, and the events result fills or hides the header.
 */
package com.selmetix.f5.bottom.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.f5.bottom.adapter.BulletRecyclerAdapter
import com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter
import com.selmetix.f5.bottom.holder.DocumentHolder
import com.selmetix.f5.bottom.model.F5BulletInModel
import com.selmetix.f5.bottom.model.F5BulletOutModel
import com.selmetix.f5.bottom.model.F5EventsInModel
import com.selmetix.f5.bottom.model.F5EventsOutModel
import com.selmetix.f5.bottom.view.F5BulletTopEventLayout
import com.selmetix.f5.view.SwipeRefreshLayout
import listener.FilterListener
import res.IdRes2
import res.LayoutIds
import app.config.ListUtils
import viewmodel.BulletViewModel

class F5BulletFragment : F5NewsBaseFragment<BulletViewModel>(LayoutIds.layout_fragment_f5_bullet) {
    lateinit var itemAdapter: BulletRecyclerAdapter
    lateinit var headerAdapter: RecyclerWithHeadAndFootAdapter<RecyclerView.ViewHolder>
    var topEventLayout: F5BulletTopEventLayout? = null
    lateinit var bulletRecycler: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var bulletRefresh: SwipeRefreshLayout
    private lateinit var noDataView: View
    /**
     * Filter flag sent with every request; it is read from SPUtils in initView and changed only by
     * filterListener.
     */
    private var regular = false

    override fun getViewModelClass(): Class<BulletViewModel> {
        return BulletViewModel::class.java
    }

    override fun initListener() {
        observeValue(F5BulletOutModel::class.java) { model ->
            showData(model)
        }
        // page is raised before the request, so a list on page 1 asks for page 2.
        bulletRefresh.setOnLoadmoreListener {
            page++
            requestData(regular)
        }
        observeValue(F5EventsOutModel::class.java) { model ->
            if (ListUtils.size(model.modelList) <= 1) {
                topEventLayout?.hide()
            } else {
                topEventLayout?.setEventData(model)
            }
        }
    }

    override fun initView() {
        // initListener and loadData use lateinit fields that are set below, so they depend on
        // initView getting past this check.
        if(view==null){
            return;
        }
        // Restores the saved filter choice under the same key filterListener writes, defaulting to
        // false.
        regular = SPUtils.getInstance().getBoolean("F5_BULLETREGULAR", false)
        progress = requireView().findViewById(IdRes2.progress)
        noDataView = requireView().findViewById(IdRes2.noDataView)
        bulletRefresh = requireView().findViewById(IdRes2.bulletRefresh)
        bulletRecycler = requireView().findViewById(IdRes2.bulletRecycler)
        // The adapter gets filterListener, so filter changes made in the list come back through
        // onFilterChanged.
        itemAdapter = BulletRecyclerAdapter(context, windCode, filterListener)
        // Wrapping lets the event layout sit as a header above the bullet items.
        headerAdapter = RecyclerWithHeadAndFootAdapter(itemAdapter)
        bulletRecycler.adapter = headerAdapter
        bulletRecycler.layoutManager = LinearLayoutManager(context)

        //加入事件列表的头部
        topEventLayout = F5BulletTopEventLayout(requireContext(), null, -1)
        // The header gets the view model only when getLiveViewModel returns one.
        getLiveViewModel()?.let {
            topEventLayout?.initViewModel(it)
        }
        topEventLayout?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        headerAdapter.addHeaderView(topEventLayout!!)
    }

    private val filterListener = object : FilterListener {
        override fun onFilterChanged(isRegular: Boolean) {
            // A new filter starts again from page 1, and the choice is stored so the next initView
            // restores it.
            page = 1
            regular = isRegular
            SPUtils.getInstance().put("F5_BULLETREGULAR", regular)
            requestData(regular)
        }
    }

    override fun loadData() {
        // Empty adapter: request. A lone item of type -2 or -3: request again. Anything else is
        // redrawn from the adapter without a request.
        if (itemAdapter.itemCount == 0) {
            // The spinner is shown only for a first-page load; showData hides it.
            if (page == 1) {
                progress.visibility = View.VISIBLE
            }
            requestData(regular)
        } else if (itemAdapter.itemCount == 1) {
            if (itemAdapter.dataList[0] != null) {
                val model = itemAdapter.dataList[0] as NewsTitleModel
                val type = model.type
                // a lone item of these types is no real data, so request again
                if (type == -2 || type == -3) {
                    if (page == 1) {
                        progress.visibility = View.VISIBLE
                    }
                    requestData(regular)
                }
            }
        } else {
            itemAdapter.notifyDataSetChanged()
        }
        // Events are requested on every loadData, whichever branch ran.
        postValue(F5EventsInModel::class.java, F5EventsInModel(windCode))
    }

    private fun requestData(isRegular: Boolean) {
        postValue(F5BulletInModel::class.java, F5BulletInModel(windCode, page, isRegular))
    }

    private fun showData(model: F5BulletOutModel) {
        progress.visibility = View.GONE
        // Ends the load-more state; the third argument is true when the result reports no further
        // pages.
        bulletRefresh.finishLoadmore(0, true, !model.hasMore)
        itemAdapter.setData(model.modelList)
        // An empty result swaps the list for noDataView, and a non-empty one swaps it back.
        if (ListUtils.isEmpty(model.modelList)) {
            noDataView.visibility = View.VISIBLE
            bulletRecycler.visibility = View.GONE
        } else {
            noDataView.visibility = View.GONE
            bulletRecycler.visibility = View.VISIBLE
        }
    }
}
