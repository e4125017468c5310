/*
 * Hosts a compose chart whose data is fetched by posting a ReloadRequest, carrying a code and the
 * coroutine's continuation, into this view's live data, so whatever handles that request supplies
 * the model by resuming the continuation. The visibility callbacks keep one shared GroupDataCache
 * in step. Becoming visible sets isSub to true and reloads with the cached code, or with
 * windCode() when none is cached. Becoming invisible sets isSub to false. Both paths post the
 * cache. A new CfetsDailyTrendModel only triggers a chart refresh.
 */
package com.selmetix.bondf5impl.ui.view.agency

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import melsarel.model.CfetsDailyTrendModel
import model.GroupDataCache
import model.ReloadRequest
import com.selmetix.bondbase.view.chart.compose.BondComposeChartView
import com.selmetix.bondf5impl.ui.fragment.BottomOperateAdapter
import com.selmetix.f5.base.weight.F5LiveFrameLayout
import databinding.BondF5CfetsDailyChartBinding
import melsarel.model.AgencyHistoryComposeTrendDataModel
import f5api.F5CommonInterface
import f5api.ServiceProvider
import kotlin.coroutines.suspendCoroutine

open class BondF5CFETSDailyChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : F5LiveFrameLayout(context, attrs) {

    private val viewBinding: BondF5CfetsDailyChartBinding
    /**
     * A single instance is mutated and reposted each time, with t holding the last loaded code and
     * isSub the visibility flag.
     */
    private val subInModel = GroupDataCache(null, false)

    init {
        viewBinding =
            BondF5CfetsDailyChartBinding.inflate(LayoutInflater.from(context),this)
        // Chart data is requested through live data and delivered back via the continuation
        viewBinding.chartView.setDataCallback(object : BondComposeChartView.DataCallback{
            override suspend fun loadData(): AgencyHistoryComposeTrendDataModel? {
                // The code is read when loading starts, not when the callback is created, so later
                // changes to t are picked up.
                return suspendCoroutine { continuation ->
                    getLiveData(ReloadRequest::class.java)
                        ?.value = ReloadRequest(subInModel.t ?: windCode(), continuation)
                }
            }
        })
        viewBinding.chartView.getBinding().composeChart.getDelegate().setEnabled(true)
        viewBinding.titleView.isVisible = false

        (viewBinding.chartView.layoutParams as? FrameLayout.LayoutParams)?.topMargin = 0
        viewBinding.chartView.getBinding().headerView.isVisible = false
        viewBinding.chartView.getBinding().edailyChart.setOnClickListener {
            ServiceProvider.getService(F5CommonInterface::class.java).openModuleWithArgs(
                context, windCode(),
                Bundle().apply {
                    putSerializable(
                        "arg_chart_view_factory",
                        BottomOperateAdapter::class.java
                    )
                })
        }
    }

    override fun doInvisible() {
        super.doInvisible()
        subInModel.isSub = false
        postValue(GroupDataCache::class.java, subInModel)
    }

    override fun doSkyResp() {
        super.doSkyResp()
        // A response reruns the visible path, so it reloads and reposts the cache with isSub set
        // to true.
        doVisible()
    }

    override fun doVisible() {
        super.doVisible()
        subInModel.isSub = true
        updateWindCode(subInModel.t ?: windCode())
    }

    open fun updateWindCode(windCode: String) {
        // The callback captures the parameter, so storing t afterwards does not change which code
        // this load requests.
        reload(windCode, viewBinding.chartView.needDisplayLoading())
        subInModel.t = windCode
        postValue(GroupDataCache::class.java, subInModel)
    }

    /**
     * Replaces the chart's data callback with one bound to this code, and displayLoading is passed
     * through to the chart.
     */
    fun reload(windCode: String, displayLoading : Boolean) {
        viewBinding.chartView.reloadData(object : BondComposeChartView.DataCallback {
            override suspend fun loadData(): AgencyHistoryComposeTrendDataModel? {
                return suspendCoroutine { continuation ->
                    getLiveData(ReloadRequest::class.java)?.value = ReloadRequest(windCode, continuation)
                }
            }
        }, displayLoading)
    }

    fun getBinding() : BondF5CfetsDailyChartBinding {
       return viewBinding
    }

    override fun initData() {
        super.initData()
        // The observed value itself is ignored, and any new value just makes the chart refresh.
        observe(CfetsDailyTrendModel::class.java) {
            getBinding().chartView.refresh()
        }
    }
}
