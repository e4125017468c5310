/*
 * Builds a detail screen whose inner layout is chosen only after a display type for the current
 * code arrives. bindData registers a listener with F5WindTypeCache. When the reported type differs
 * from the stored windType, scheduleInitView posts initView to the UI thread, either at once or
 * after 150 ms. initView either resolves the layout directly or first queries CacheHelper for an
 * inner flag and finishes in initInnerContent. Both paths end in setContentView, which replaces
 * the container's children and looks up the headers and bottom bars again, so the getters return
 * null until it has run.
 */
package com.selmetix.f5.header.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.base.live.CommonLiveDataManager
import com.selmetix.f5.bottom.F5BottomTabView
import com.selmetix.f5.bottom.manager.BottomStyleManager
import com.selmetix.f5.bottom.view.F5BottomOperateView
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.f5.common.WindTypeCallback
import com.selmetix.f5.header.adapter.BottomOperateAdapter
import com.selmetix.f5.header.view.SpeedHeaderView
import com.selmetix.f5.header.view.charts.kline.model.`in`.F5KlineStareInModel
import com.selmetix.f5.header.view.stareplate.StarePlateHeadView
import com.selmetix.f5.view.F5FragmentContainerLayout
import com.selmetix.view.alert.WAlertView
import cache.CacheHelper
import logging.DebugLog
import codes.FundCodeUtil
import codes.SecTypeChecks
import ui.wui.weight.viewflipper.alert.AlertManager
import layouts.LayoutResolver
import layouts.R

abstract class F5ContainerFragment<T : BaseViewModel> :
    F5BaseFragment<T>(R.layout.layout_fragment_f5_container) {

    
    /**
     * 容器层
     */
    lateinit var container: ViewGroup

    private var appBarLayout: AppBarLayout? = null

    /**
     * 速度头
     */
    private var speedTopView: View? = null

    private var speedHeaderView: SpeedHeaderView? = null

    /**
     * 底部tab
     */
    private var bottomTabView: F5BottomTabView? = null

    private var bottomOperateView: F5BottomOperateView? = null

    //闪电面板头部
    private var starePlateHeadView: StarePlateHeadView? = null

    private var adapter: BottomOperateAdapter? = null

    /**
     * Called on every setContentView, so each new layout gets a fresh adapter built from
     * getSomeFlag() and the current activity.
     */
    open fun createAdapter(): BottomOperateAdapter {
        return BottomOperateAdapter(getSomeFlag(), activity)
    }

    /**
     * windType 展示类型
     */
    private var windType = -99

    /**
     * No content is inflated here; layout building starts only when the listener reports a type
     * that differs from windType.
     */
    override fun bindData() {
        BottomStyleManager.init(resources)
        CommonLiveDataManager.getInstance().register(lifecycle, getWindCode())
        F5WindTypeCache.getInstance().addListener(getWindCode(), listener)
    }

    private val listener by lazy {
        object : WindTypeCallback {
            override fun getType(pType: Int) {

                var newType: Int = pType

                DebugLog.debug(
                    "F5WindTypeCache",
                    "获取类型：$newType ${getWindCode()}"
                )
                // -99 is also windType's initial value, so a -99 callback falls back to the cached
                // type, and if that is -99 too, nothing is rebuilt.
                if (newType == -99) {
                    //没有获取到 使用缓存的类型
                    newType = F5WindTypeCache.getInstance().getCachedType(getWindCode())
                }

                // Only a change rebuilds: if windType is 3, a callback of 3 does nothing, while a
                // callback of 5 stores 5 and schedules a new build.
                if (windType != newType) {
                    DebugLog.debug(
                        "F5WindTypeCache",
                        "类型不一致更新：$newType ${getWindCode()}"
                    )
                    windType = newType

                    scheduleInitView(windType)
                }
            }
        }
    }

    open fun shouldInitImmediately(): Boolean = true

    open fun resolveLayoutId(windCode: String, windType: Int): Int {
        return LayoutResolver.getLayoutId(windCode, windType)
    }

    open fun resolveInnerLayoutId(windCode: String, windType: Int, isInner: Boolean): Int {
        return LayoutResolver.getInnerLayoutId(windCode, windType, isInner)
    }

    private fun initView() {
        // Here the layout depends on an asynchronous CacheHelper result, so this path returns
        // early and initInnerContent completes the build on the UI thread.
        if (SecTypeChecks.needsInnerCheck(windType)) {
            // 先查询结果，再在主线程按结果加载布局
            CacheHelper.queryInner(getWindCode()) { isInner ->
                ThreadUtils.runOnUiThread {
                    initInnerContent(isInner)
                }
            }
            return
        }

        val layoutId = resolveLayoutId(getWindCode(), windType)

        // The build is posted, possibly with a delay, so the fragment's view may already be gone;
        // stopping here avoids requireView throwing.
        if (getView() == null) {
            return
        }

        // container is lateinit and is assigned only here or in initInnerContent, so reading it
        // before the first successful build throws.
        container = requireView().findViewById(R.id.container)

        setContentView(layoutId)

        if (shouldInitImmediately()) {
            onForeground(Lifecycle.Event.ON_RESUME)
            if (container is F5FragmentContainerLayout) {
                //初始化后，不阻拦事件
                (container as F5FragmentContainerLayout).setLimitInitFlag(true)
            }
        }
    }

    /**
     * Repeats the tail of initView, but the layout comes from resolveInnerLayoutId with the
     * isInner flag; it reads the windType field, so that field must already be set.
     */
    fun initInnerContent(isInner: Boolean) {
        val layoutId = resolveInnerLayoutId(getWindCode(), windType, isInner)

        if (getView() == null) {
            return
        }

        container = requireView().findViewById(R.id.container)
        setContentView(layoutId)

        if (shouldInitImmediately()) {
            onForeground(Lifecycle.Event.ON_RESUME)

            if (container is F5FragmentContainerLayout) {
                //初始化后，不阻拦事件
                (container as F5FragmentContainerLayout).setLimitInitFlag(true)
            }
        }
    }

    open fun setContentView(layoutResId: Int) {
        container.removeAllViews()
        (context as Activity).intent?.putExtra("f5_view_code", getWindCode())
        // The layout is inflated straight into container with attachToRoot set to true, so the
        // lookups below search only this new content.
        LayoutInflater.from(context).inflate(layoutResId, container, true)

        appBarLayout = container.findViewById(R.id.titleView)

        starePlateHeadView = container.findViewById(R.id.stareHeadView)

        //增加对于新的闪电面板的监听
        observeLiveData(F5KlineStareInModel::class.java, Observer {
            // Reads the header through its getter, so it acts on whichever stare header the latest
            // layout supplied; hiding sets GONE rather than calling a hide method.
            if (it.getShow()) {
                getStarePlateHeadView()?.show()
            } else {
                getStarePlateHeadView()?.visibility = View.GONE
            }
        })

        // Only when getFundType returns 9 is an AlertManager bound to the layout's alert view and
        // asked for FOREIGN_DEBT alerts.
        if (FundCodeUtil.getFundType(getWindCode()) == 9) {
            // 外债品种展示提醒
            val alertManager = AlertManager()
            val alertView: WAlertView = container.findViewById(R.id.alert_view)
            alertManager.bindAlertView(alertView)
            alertManager.setClickFunctionId("922603670008")
            alertManager.request(AlertManager.AlertPlace.FOREIGN_DEBT)
        }

        initSpeedTopView()

        initSpeedHeader()

        initBottomTab(windType)

        //tab 建立完毕之后
        initBottomOperate()

        // Runs last, after every view reference has been refreshed, so subclass overrides see
        // getters that reflect the new layout.
        onContentReady()
    }

    open fun onContentReady() {

    }

    open fun initBottomOperate() {
        bottomOperateView = container.findViewById(R.id.operateLayout)
        adapter = createAdapter()

        // The adapter is created even when the layout has no operate view; in that case it is
        // simply not attached.
        if (bottomOperateView != null) {
            bottomOperateView!!.setAdapter(adapter!!)
        }
        adapter!!.setVisibilityCallback(object : BottomOperateAdapter.OperateVisibilityCallback {
            override fun isVisible(): Boolean {

                // Reports visible unless the speed header's last key is "one_day". With no speed
                // header, the comparison is null == "one_day", so the bar stays visible.
                return !(getSpeedHeaderView()?.getLastF5Key() == "one_day")
            }
        })
    }

    open fun initSpeedHeader() {
        speedHeaderView = container.findViewById(R.id.speedHeaderView)
        speedHeaderView?.setMAttachFragment(this)
    }

    open fun initBottomTab(windType: Int) {
        bottomTabView = container.findViewById(R.id.bottomTabView)

        bottomTabView?.setup(
            getWindCode(),
            windType,
            childFragmentManager
        )
    }

    open fun initSpeedTopView() {
        speedTopView = container.findViewById(R.id.speedTopView)
    }

    /**
     * initView reads the windType field, which the listener sets before calling here. When
     * shouldInitImmediately is false, the build is posted 150 ms later instead.
     */
    open fun scheduleInitView(windType: Int) {
        if (shouldInitImmediately()) {
            ThreadUtils.runOnUiThread {
                initView()
            }
        } else {
            DebugLog.debug("F5WindTypeCache", "${getWindCode()} 延迟初始化时间 = 150")
            ThreadUtils.runOnUiThreadDelayed({
                initView()
            }, 150)
        }
    }

    fun getSpeedHeaderView(): SpeedHeaderView? {
        return speedHeaderView
    }

    /**
     * 获取固定区域
     */
    fun getSpeedTopView(): View? {
        return speedTopView
    }

    fun getBottomTabView(): F5BottomTabView? {
        return bottomTabView
    }

    fun getBottomOperateView(): F5BottomOperateView? {
        return bottomOperateView
    }

    fun getStarePlateHeadView(): StarePlateHeadView? {
        return starePlateHeadView
    }

    fun getAppBarLayout(): AppBarLayout? {
        return appBarLayout
    }

    override fun prepareView() {
    }

    override fun refreshData() {
    }

    override fun releaseData() {

    }

    companion object

}
