/*
 * Shows a security's news list in a refreshable recycler view and, depending on the security's
 * cached type, also posts requests for fund-flow and related side data. initContent looks up the
 * type for windCode, picks one of three requesters for the shared presenter, sets its view model
 * and binds it to the view. loadData sends the news request at most once until refreshData clears
 * the guard, while the side-data models are posted on every call. onActivityCreated triggers the
 * first load.
 */
package com.selmetix.f5.bottom.fragment

import adapter.BottomOperateAdapter
import android.os.Bundle
import app.AppContextHolder
import bond.BondStockDistributionViewModel
import com.selmetix.f5.bottom.model.F5LandStockInModel
import com.selmetix.f5.bottom.model.F5NetFlowInModel
import com.selmetix.f5.bottom.model.F5ShortStocksInModel
import com.selmetix.f5.bottom.model.F5TopTenHKInModel
import com.selmetix.f5.bottom.net.F5BondNewsListRequester
import com.selmetix.f5.bottom.net.F5CNBondIndexNewsListRequester
import com.selmetix.f5.bottom.net.F5NewsListRequester
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.f5.header.fragment.F5BaseFragment
import com.selmetix.info.model.InfoListResponse
import com.selmetix.info.requester.DataCallback
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.SkyProcessor
import presentation.AxisTextLabels
import res.IdRes2
import res.LayoutIds
import sectype.SecTypeChecks
import service.ServiceLocator
import ui.wui.recyclerview.WindRefreshRecyclerView
import viewmodel.MiddlewareResourceIds

/**
 * F5资讯列表的Fragment
 */
internal class F5NewsListFragment : F5BaseFragment<MiddlewareResourceIds>(LayoutIds.layout_fragment_f5_news_list) {

    /**
     * Placeholder until initContent reads the cached type. loadData branches on this value, so
     * initContent must run before loadData for those branches to see the real type.
     */
    private var windType: Int = -99

    private lateinit var refreshView: WindRefreshRecyclerView

    /**
     * Reused across requests. Each news request overwrites the windCode entry before the map is
     * handed to the presenter.
     */
    private val params = hashMapOf<String, Any?>()

    private val presenter = ServiceLocator.getService(AxisTextLabels::class.java)

    override fun initData() {

    }

    override fun initContent() {
        refreshView = requireView().findViewById(IdRes2.refreshView)

        //获取品种的类型
        windType = F5WindTypeCache.getInstance().getWindType(windCode)
        // The bond test comes before the CN bond index check. A code whose type is a bond
        // therefore gets the bond requester even if isCNBondIndex would also accept it.
        if (SecTypeChecks.isBond(windType)) {
            //债券使用债券资讯的数据
            presenter.setRequester(F5BondNewsListRequester())

        } else if (BottomOperateAdapter.isCNBondIndex(windCode)) {
            //CN类型使用CNBondIndexInfo的数据
            presenter.setRequester(F5CNBondIndexNewsListRequester())

        } else {
            presenter.setRequester(F5NewsListRequester().apply {
                // This callback only logs how many items came back. onError ignores failures.
                addDataCallback(object :DataCallback{
                    override fun onDataCallback(response: InfoListResponse) {
                        WLog2.log(AppContextHolder.getContext(), WLog2.LogLevel.WARN, "F5Info", "F5(${this@F5NewsListFragment.windCode})资讯响应，共${response.list.size}条")
                    }
                    override fun onError(firstPage: Boolean, errorCode: Int) {
                    }
                })
            })
        }
        presenter.setViewModel(BondStockDistributionViewModel())
        presenter.bindView(refreshView)
    }

    /**
     * Keeps repeated loadData calls from resending the news request. In this class only
     * refreshData sets it back to false.
     */
    private var requested = false

    override fun loadData() {
        if (!requested) {
            requested = true
            if (SecTypeChecks.isBond(windType)) {
                //债券使用债券资讯的数据
                params.put("windCode", windCode)

            } else if (BottomOperateAdapter.isCNBondIndex(windCode)) {
                //CN类型使用CNBondIndexInfo的数据
                params.put("windCode", windCode)

            } else {
                params.put("windCode", windCode)
            }
            presenter.request(params)
            WLog2.log(AppContextHolder.getContext(), WLog2.LogLevel.WARN, "F5Info", "请求F5资讯 $windCode")
        }

        // This block sits outside the requested guard, so every loadData call, including the one
        // from refreshData, posts these models again. The branches are exclusive and checked in
        // order: a type passing both hasLandStock and hasTopTenHK gets net flow plus land stock
        // only. Example: a type passing only hasTopTenHK posts net flow, and posts the top-ten
        // model with 1 only when SkyProcessor reports support.
        if (SecTypeChecks.hasLandStock(windType)) {
            //加入资金流向

            postModel(F5NetFlowInModel::class.java, F5NetFlowInModel(windCode))

            postModel(F5LandStockInModel::class.java, F5LandStockInModel(windCode))

        } else if (SecTypeChecks.hasTopTenHK(windType)) {
            //加入资金流向
            postModel(F5NetFlowInModel::class.java, F5NetFlowInModel(windCode))

            if (SkyProcessor.isTopTenHKSupported()) {
                //加入港股通十大成交
                postModel(F5TopTenHKInModel::class.java, F5TopTenHKInModel(windCode, 1))
            }
        } else if (SecTypeChecks.hasShortStocks(windType)) {
            //加入资金流向
            postModel(F5NetFlowInModel::class.java, F5NetFlowInModel(windCode))

            postModel(F5ShortStocksInModel::class.java, F5ShortStocksInModel(windCode))
        }
    }

    override fun updateData() {
    }

    override fun getModelClass(): Class<MiddlewareResourceIds> {
        return MiddlewareResourceIds::class.java
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }

    /**
     * Clears the guard before loadData so the news request is sent again. The base refreshData is
     * not called here.
     */
    override fun refreshData() {
        requested = false
        loadData()
    }

    companion object
}
