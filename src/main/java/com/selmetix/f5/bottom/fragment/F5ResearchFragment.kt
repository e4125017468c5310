/*
 * Shows the research-report list for one security in a RecyclerView, with optional header views
 * above it chosen by the security's type. initView builds the adapters and headers, and
 * initListener subscribes to each model type and routes it to a header view or to the list.
 * loadData sends the requests, and the pending flags let some of them go out only once until
 * reload. An exposure manager bound to the list is restarted after each data change. It reports
 * every visible document through the listener, which maps adapter positions (headers included) to
 * data positions. Paging goes through the inherited page counter, which load-more increments.
 */
package com.selmetix.f5.bottom.fragment

import android.graphics.Rect
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.selmetix.base.config.report.SimpleDocumentInfo
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter
import com.selmetix.f5.bottom.adapter.ResearchRecyclerAdapter
import com.selmetix.f5.bottom.holder.DocumentHolder
import com.selmetix.f5.bottom.model.F5AgencyRatingOutModel
import com.selmetix.f5.bottom.model.F5FinanceEpsOutModel
import com.selmetix.f5.bottom.model.F5GoldStockDataOutModel
import com.selmetix.f5.bottom.model.F5ResearchInModel
import com.selmetix.f5.bottom.model.F5ResearchOutModel
import com.selmetix.f5.bottom.view.F5ResearchTitleLayout
import com.selmetix.f5.bottom.view.finance.F5FinancePayoffView
import com.selmetix.f5.bottom.view.ratings.F5GoldStockLayout
import com.selmetix.f5.bottom.view.ratings.F5LatestRatingLayout
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.f5.header.manager.RequestManager
import com.selmetix.f5.view.SwipeRefreshLayout
import com.selmetix.f5request.model.`in`.F5AgencyRatingInModel
import com.selmetix.f5request.model.`in`.FinanceEpsInModel
import com.selmetix.log.log1.Logger
import app.config.DateUtils3
import app.config.JsonUtils2
import app.config.ListUtils
import kd.ResearchViewModel
import ld.RatingData
import ld.RatingInModel
import tt.SecTypeChecks
import ui.utils.WindExposureListManager
import vc.IdRes2
import vc.LayoutIds

/**
 * Uses the research layout id; the generic type matches the class returned by getModelClass.
 */
class F5ResearchFragment : F5NewsBaseFragment<ResearchViewModel>(LayoutIds.layout_fragment_f5_research) {

    private lateinit var progress : ProgressBar
    private lateinit var noDataView: FrameLayout
    private lateinit var researchRecycler: RecyclerView
    private lateinit var researchRefresh: SwipeRefreshLayout
    private lateinit var progressEmptyScroll: NestedScrollView
    private lateinit var itemAdapter: ResearchRecyclerAdapter
    private lateinit var headerAdapter: RecyclerWithHeadAndFootAdapter<RecyclerView.ViewHolder>
    /**
     * Key of the rating header, computed as 100000 plus the header count when the rating layout is
     * added; it stays 0 when the security is not a rating type.
     */
    private var headerViewType: Int = 0
    private var ratingLayout: F5LatestRatingLayout ?= null
    private var goldStockLayout: F5GoldStockLayout ?= null
    private var financePayoffView: F5FinancePayoffView ?= null
    /**
     * True while the rating request has not been sent; loadData clears it and reload sets it
     * again.
     */
    private var ratingPending: Boolean = true
    /**
     * Cleared by the first loadData; reload does not reset it but calls requestFinanceEps directly
     * instead.
     */
    private var financeEpsPending: Boolean = true
    /**
     * One reusable Rect per adapter position, created on demand by getItemRect so visibility
     * checks do not allocate on every pass.
     */
    private val itemRects = HashMap<Int, Rect>()
    /**
     * Reused to hold the fragment root's global visible rect during each visibility check.
     */
    private val parentRect = Rect()

    /**
     * 曝光
     */
    private var exposureManager: WindExposureListManager? = null

    /**
     * Positions passed in are adapter positions that include headers; both callbacks skip header
     * rows, rows past the end, and rows whose bottom edge reaches the fragment's bottom edge.
     */
    private val onExposureItemListener = object : WindExposureListManager.OnExposureItemListener{
        override fun getItemData(position: Int): Any? {
            return try {
                // Negative for header rows and -1 past the last item, so the check below filters
                // both out.
                val dataPosition = toDataPosition(position)
                if (dataPosition >= 0 && isItemVisible(position)) {
                    itemAdapter.getItemData(dataPosition)
                } else {
                    null
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$onExposureItemListener\$1", e)
                null
            }
        }

        override fun onExposureItem(position: Int, exposureItem: WindExposureListManager.ExposureItem?) {
            try {
                val dataPosition = toDataPosition(position)
                val itemData = if (dataPosition >= 0 && isItemVisible(position)) {
                    // Items are treated as SimpleDocumentInfo; any other type throws
                    // ClassCastException, which the catch below logs.
                    itemAdapter.getItemData(dataPosition) as SimpleDocumentInfo?
                } else {
                    null
                }
                if (itemData != null) {
                    run {
                        // Rank is 1-based: data position 0 is reported as "1".
                        val index = dataPosition + 1
                        // An empty string is sent as Datetime when the manager supplies no
                        // exposure item.
                        val exposureStartTime = exposureItem?.let { DateUtils3.getInstance().format(it.getStartTime(), "yyyyMMddHHmmss") } ?: ""
                        Logger.getInstance().writeDebugLog("Exposure", "开始功能点上传：" + itemData.itemId + ", exposure time: " + exposureStartTime + ", current time: " + DateUtils3.getInstance().formatCurrentTime("yyyyMMddHHmmss"))
                        UserActionTracker.report("REPORT_EXPOSURE",
                            SkyUserAction.ParamItem("bhvtype", "exposure"), SkyUserAction.ParamItem("pagename", "个股行情-研报"), SkyUserAction.ParamItem("section", "最新研报"), SkyUserAction.ParamItem("ItemID", itemData.itemId), SkyUserAction.ParamItem("Itemtype", "4"), SkyUserAction.ParamItem("Rank", "$index"), SkyUserAction.ParamItem("Datetime", exposureStartTime))
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$onExposureItemListener\$1", e)
            }
        }
    }

    override fun getModelClass(): Class<ResearchViewModel> {
        return ResearchViewModel::class.java
    }

    override fun initView() {
        try {
            progress = requireView().findViewById(IdRes2.progress)
            noDataView = requireView().findViewById(IdRes2.noDataView)
            progressEmptyScroll = requireView().findViewById(IdRes2.progress_empty_scroll)
            researchRefresh = requireView().findViewById(IdRes2.researchRefresh)
            researchRecycler = requireView().findViewById(IdRes2.researchRecycler)
            itemAdapter = ResearchRecyclerAdapter(requireContext())
            // The head/foot adapter wraps the item adapter so header views come before the
            // documents in one list.
            headerAdapter = RecyclerWithHeadAndFootAdapter(itemAdapter)
            researchRecycler.adapter = headerAdapter
            researchRecycler.layoutManager = LinearLayoutManager(context)
            // Only bound here; checking starts when refreshExposureCheck(true) runs.
            exposureManager = WindExposureListManager()
            exposureManager?.bindRecyclerView(researchRecycler)
            // Headers are still created when the view model is null; only initViewModel is
            // skipped.
            val baseModel: BaseViewModel ?= baseViewModel
            if (isRatingType) {
                ratingLayout = F5LatestRatingLayout(requireContext(), null, -1)
                if (baseModel != null) {
                    ratingLayout?.initViewModel(baseModel)
                }
                ratingLayout?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Computed before adding, so a rating layout added as the first header gets the
                // key 100000.
                headerViewType = 100000 + headerAdapter.getHeaderViewCount()
                headerAdapter.addHeaderView(ratingLayout!!)
            }
            // Added regardless of rating type, so the header order is rating, finance payoff, gold
            // stock, then research title.
            if (isFinancePayoffType) {
                financePayoffView = F5FinancePayoffView(requireContext(), null, -1)
                if (baseModel != null) {
                    financePayoffView?.initViewModel(baseModel)
                }
                financePayoffView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                headerAdapter.addHeaderView(financePayoffView!!)
            }
            // The gold stock header and the research title appear only for rating types; gold
            // stock also needs its own type check.
            if (isRatingType) {
                if (isGoldStockType) {
                    goldStockLayout = F5GoldStockLayout(requireContext(), null, -1)
                    if (baseModel != null) {
                        goldStockLayout?.initViewModel(baseModel)
                    }
                    goldStockLayout?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    headerAdapter.addHeaderView(goldStockLayout!!)
                }
                val researchTitleLayout = F5ResearchTitleLayout(requireContext(), null, -1)
                if (baseModel != null) {
                    researchTitleLayout.initViewModel(baseModel)
                }
                researchTitleLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                headerAdapter.addHeaderView(researchTitleLayout)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    override fun initListener() {
        try {
            // Hides the rating header when recentRatingInfoList is missing or empty, and otherwise
            // adds it back under headerViewType and binds the model.
            observeModel(F5AgencyRatingOutModel::class.java, { model ->
                try {
                    if (!TextUtils.isEmpty(model.recentRatingInfoResponse)) {
                        // The safe cast yields null instead of throwing when the key is absent or
                        // the value is not a JSON array.
                        val recentRatingInfoList = JsonUtils2.parseObject(model.recentRatingInfoResponse)?.get("recentRatingInfoList") as? JSONArray
                        if (ListUtils.isEmpty(recentRatingInfoList)) {
                            headerAdapter.removeHeaderView(headerViewType)
                            headerAdapter.notifyDataSetChanged()
                        } else {
                            if (ratingLayout != null) {
                                headerAdapter.addHeaderViewAt(ratingLayout!!, headerViewType)
                            }
                            ratingLayout?.setAgencyRatingData(model)
                        }
                    } else {
                        headerAdapter.removeHeaderView(headerViewType)
                        headerAdapter.notifyDataSetChanged()
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$initListener\$1", e)
                }
            })
            // Research list responses go to bindResearchData for both the first page and later
            // pages.
            observeModel(F5ResearchOutModel::class.java, { model ->
                try {
                    bindResearchData(model)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$initListener\$2", e)
                }
            })
            /*********************************************** 财务概览*********************************************************/
            observeModel(F5FinanceEpsOutModel::class.java, { model: com.selmetix.f5.bottom.model.F5FinanceEpsOutModel ->
                try {
                    // Safe calls drop the data when the security type got no finance payoff
                    // header; the gold stock and rating observers below follow the same rule.
                    financePayoffView?.setProfitTableData(model)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$initListener\$3", e)
                }
            })
            /*********************************************** 证券评级部分*********************************************************/
            observeModel(RatingData::class.java, { model ->
                try {
                    ratingLayout?.setRatingData(model)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$initListener\$4", e)
                }
            })
            /*********************************************** 金股信息*********************************************************/
            observeModel(F5GoldStockDataOutModel::class.java, { model: F5GoldStockDataOutModel ->
                try {
                    goldStockLayout?.setGoldStockData(model)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$initListener\$5", e)
                }
            })
            // Each load-more gesture asks for the next page.
            researchRefresh.setOnLoadmoreListener { onLoadMore(it) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    override fun loadData() {
        try {
            // Finance EPS goes out from the first loadData only; later refreshes rely on reload
            // calling requestFinanceEps.
            if (financeEpsPending) {
                requestFinanceEps()
                financeEpsPending = false
            }
            // The rating request is sent only for rating types, and only once until reload re-arms
            // ratingPending.
            if (ratingPending && isRatingType) {
                sendRequest(RatingInModel::class.java, RatingInModel(windCode))
                ratingPending = false
            }
            // Agency rating is re-requested on every loadData, which lets the observer show or
            // hide the rating header each time.
            sendRequest(F5AgencyRatingInModel::class.java, F5AgencyRatingInModel(windCode))
            // loadData can run before initView has created the adapter; returning here skips
            // exposure and the list request.
            if (!this::itemAdapter.isInitialized) return
            refreshExposureCheck(true)
            // An empty list fetches the current page; a filled one is only redrawn, with no new
            // request.
            if (itemAdapter.itemCount == 0) {
                requestResearchData()
            } else {
                itemAdapter.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    /**
     * Computed on each access from the type cache; any failure counts as false, so no rating
     * headers are added.
     */
    private val isRatingType: Boolean
        get() = try {
            val windType = F5WindTypeCache.getInstance().getWindType(windCode)
            SecTypeChecks.supportsGoldStock(windType) || SecTypeChecks.supportsRating(windType) || SecTypeChecks.supportsExtendedRating(windType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
            false
        }

    private val isGoldStockType: Boolean
        get() = try {
            SecTypeChecks.supportsGoldStock(F5WindTypeCache.getInstance().getWindType(windCode))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
            false
        }

    private val isFinancePayoffType: Boolean
        get() = try {
            val windType = F5WindTypeCache.getInstance().getWindType(windCode)
            SecTypeChecks.supportsFinancePayoff(windType) || SecTypeChecks.supportsExtendedFinancePayoff(windType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
            false
        }

    private fun requestFinanceEps() {
        try {
            sendRequest(FinanceEpsInModel::class.java, FinanceEpsInModel(windCode))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    private fun onLoadMore(layout: RefreshLayout) {
        try {
            // The page number is advanced before the request; the layout argument is not used.
            page++
            refreshExposureCheck(true)
            requestResearchData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    private fun requestResearchData() {
        // Only the first page shows the full-screen progress overlay.
        if (page == 1) {
            progressEmptyScroll.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
        }
        // For these types the code is looked up asynchronously first; the callback reads page when
        // it runs, so it uses the value current at that moment.
        if (SecTypeChecks.needsResearchCodeLookup(F5WindTypeCache.getInstance().getWindType(windCode))) {
            // the research request uses the code returned by the lookup instead of the current wind code
            RequestManager.queryRelatedCode(windCode, { code ->
                try {
                    sendRequest(F5ResearchInModel::class.java, F5ResearchInModel(code, page))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name + "\$requestResearchData\$1", e)
                }
            })
        } else {
            sendRequest(F5ResearchInModel::class.java, F5ResearchInModel(windCode, page))
        }
    }

    private fun bindResearchData(model: F5ResearchOutModel) {
        try {
            progress.visibility = View.GONE
            // Ends the load-more footer at once with success, and marks no more data when hasMore
            // is false.
            researchRefresh.finishLoadmore(0, true, !model.hasMore)
            itemAdapter.setData(model.documentList)
            // An empty result shows the empty view inside the scroll container and hides the list.
            if (ListUtils.isEmpty(model.documentList)) {
                progressEmptyScroll.visibility = View.VISIBLE
                noDataView.visibility = View.VISIBLE
                researchRecycler.visibility = View.GONE
                adjustEmptyViewHeight(noDataView)
            } else {
                noDataView.visibility = View.GONE
                progressEmptyScroll.visibility = View.GONE
                researchRecycler.visibility = View.VISIBLE
            }
            // Restarted so that newly bound items get checked for exposure.
            refreshExposureCheck(true)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    /**
     * When the scroll container has been measured (h > 0), the empty view takes its height with no
     * vertical padding; before measurement it gets 220dp top and bottom padding. For example, a
     * 600px container gives the empty view a height of 600 and padding 0. Values are written only
     * when they differ, since assigning layoutParams or padding asks for a new layout.
     */
    private fun adjustEmptyViewHeight(emptyView: View?) {
        if (emptyView == null) return
        try {
            val h = progressEmptyScroll.measuredHeight
            if (h > 0) {
                val layoutParams = emptyView.layoutParams
                if (h != layoutParams.height) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = h
                    emptyView.layoutParams = layoutParams
                }
                val padding = ConvertUtils.dp2px(0.0f)
                if (padding != emptyView.paddingTop || padding != emptyView.paddingBottom) {
                    emptyView.setPadding(emptyView.paddingLeft, padding, emptyView.paddingRight, padding)
                }
            } else {
                val padding = ConvertUtils.dp2px(220.0f)
                if (padding != emptyView.paddingTop || padding != emptyView.paddingBottom) {
                    emptyView.setPadding(emptyView.paddingLeft, padding, emptyView.paddingRight, padding)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    /**
     * Calls on the main thread run now; other threads hand the work to post.
     */
    private fun refreshExposureCheck(refresh: Boolean) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                refreshExposureListManagerReal(refresh)
            } else {
                post {
                    refreshExposureCheckLater(refresh)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    private fun refreshExposureCheckLater(refresh: Boolean) {
        try {
            refreshExposureListManagerReal(refresh)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    private fun refreshExposureListManagerReal(refresh: Boolean) {
        try {
            // Always stops first so that two checks never run at once; refresh false leaves it
            // stopped, which onHide relies on.
            exposureManager?.stopExposureCheck()
            if (refresh) {
                exposureManager?.startExposureCheck(onExposureItemListener)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    /**
     * With 3 headers and 5 items: position 1 gives -2 (header), 3 gives 0, and 8 gives -1. The
     * catch returns 0, which maps to the first item.
     */
    private fun toDataPosition(position: Int): Int {
        return try {
            val headerViewCount = headerAdapter.getHeaderViewCount()
            val itemCount = headerViewCount + itemAdapter.itemCount
            if (position >= itemCount) -1 else position - headerViewCount
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
            0
        }
    }

    /**
     * A row counts as hidden only when its global visible bottom is positive and at or below the
     * fragment root's bottom. For example, with a root bottom of 1800, an item bottom of 1800 is
     * hidden and 1750 is visible. Rows with no laid-out view count as visible.
     */
    private fun isItemVisible(targetItemPosition: Int): Boolean {
        return try {
            var visible = true
            val layoutManager: RecyclerView.LayoutManager? = researchRecycler.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                val targetView: View? = linearLayoutManager.findViewByPosition(targetItemPosition)
                val parentView: View? = view
                val targetRect: Rect? = getItemRect(targetItemPosition)
                if (targetView != null && parentView != null && targetRect != null) {
                    // The boolean result is ignored; only the rect written into is used.
                    targetView.getGlobalVisibleRect(targetRect)
                    parentView.getGlobalVisibleRect(parentRect)
                    val targetViewBottom = targetRect.bottom
                    val parentViewBottom = parentRect.bottom
                    if (targetViewBottom > 0 && parentViewBottom > 0 && targetViewBottom >= parentViewBottom) {
                        visible = false
                    }
                }
            }
            visible
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
            false
        }
    }

    /**
     * Returns the cached Rect for this position, creating and storing one the first time.
     */
    private fun getItemRect(targetItemPosition: Int): Rect? {
        return try {
            var rect =  itemRects[targetItemPosition]
            if (rect == null) {
                rect = Rect()
                itemRects[targetItemPosition] = rect
            }
            rect
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
            null
        }
    }

    override fun reload() {
        try {
            // Re-armed so that the next loadData sends the rating request again.
            ratingPending = true
            // Clears the no-more-data state left by the last page so that load-more works again.
            researchRefresh.resetNoMoreData()
            super.reload()
            // Finance EPS is requested directly because financeEpsPending is never set back to
            // true.
            requestFinanceEps()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }

    override fun onHide() {
        try {
            // Stops the exposure check before the base class handles hiding.
            refreshExposureCheck(false)
            super.onHide()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(F5ResearchFragment::class.java.name, e)
        }
    }
}
