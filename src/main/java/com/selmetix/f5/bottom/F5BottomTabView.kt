/*
 * A vertical layout that holds a scrollable tab strip above a fragment container. Tab keys come
 * from the f5BottomTabs style attribute or from setTabArray and updateTabs. F5TabFactory turns the
 * keys into F5TabConfig entries, and their names fill the strip; the strip is hidden when there is
 * exactly one tab. After setup supplies the code, market type and FragmentManager, an initial tab
 * is selected. Each selection hides the current fragment and either shows a cached one keyed by
 * f5Index or creates, adds and tracks a new one. WhitePagesManager can veto a switch, in which
 * case the strip snaps back to the last index. Most methods log and swallow throwables.
 */
package com.selmetix.f5.bottom

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import cd.F5TabConfig
import cd.F5TabFactory

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.base.config.whitepage.WhitePagesManager
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger

import java.util.ArrayList

import app.config.ListUtils

import tt.SecTypeChecks

import ui.wui.weight.ScrollStockTabView

import vc.IdRes2
import vc.LayoutIds
import vc.StyleableRes

open class F5BottomTabView : F5LiveLinearLayout {
    /**
     * Raw tab keys in strip order. They can be null when the style attribute is absent, and they
     * are searched for "hs_component" when choosing the initial tab and checking a switch.
     */
    private var tabArray: Array<CharSequence?>? = null

    private var windCode: String? = ""

    /**
     * Replaced by setup. Within this class it is read only by trackTab's type checks.
     */
    private var marketType = -99

    /**
     * 整个栏的 fragmentManager
     */
    private var mFragmentManager: FragmentManager? = null
    /**
     * Display names in config order. A strip index is used directly as an index into
     * getTabConfigs(tabArray), so both lists must stay aligned.
     */
    private val tabNames = arrayListOf<String>()
    /**
     * Keyed by a config's f5Index. Values may be null because createTabFragment returns null when
     * creation throws.
     */
    private val fragmentCache = ArrayMap<String, Fragment?>()
    lateinit var bottomTab: ScrollStockTabView
    private var currentFragment: Fragment? = null
    /**
     * Stays null until the first accepted selection, so the WhitePagesManager veto cannot block
     * that first choice.
     */
    private var lastSelectedIndex: Int? = null

    constructor(context: Context) : super(context) {
        // Attributes must load first, because initLayout builds the tab names from the tabArray
        // that loadAttributes fills.
        loadAttributes(context, null, -1)
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs, -1)
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(context, attrs, defStyleAttr)
        initLayout(context)
    }

    /**
     * Inflates the layout, configures the strip, fills it with tab names and routes strip clicks
     * to selectTab. It runs during construction, before setup has supplied a code or
     * FragmentManager.
     */
    private fun initLayout(context: Context) {
        try {
            val type = F5WindTypeCache.getInstance().getWindType(windCode())
            orientation = VERTICAL
            LayoutInflater.from(context).inflate(LayoutIds.layout_view_bottom_tab, this, true)
            bottomTab = findViewById(IdRes2.bottomTab)
            bottomTab.apply {
                setCustomItemTextSize(16f)
                setSupportMinWidth(false)
                setAllowSelectedAnswerClick(false)
                setWrapContent(true)
                // Types that pass either narrow-tab check get 4dp horizontal padding per item; all
                // other types get 12dp.
                if (SecTypeChecks.isNarrowTabType(type) || SecTypeChecks.isNarrowTabSubtype(type)) {
                    setPaddingLR(SizeUtils.dp2px(4f))
                } else {
                    setPaddingLR(SizeUtils.dp2px(12f))
                }
                setVisibleArrow(false)
                setForceWrapContent(true)
            }
            // If getTabConfigs returns null, the !! throws into the catch below. The strip then
            // gets no items and no selection listener.
            getTabConfigs(tabArray)!!.forEach { ListUtils.add(tabNames, it.tabName) }
            // With a single tab the strip is hidden, but its name is still added, so
            // selectInitialTab sees a count of 1 and selects it.
            if (ListUtils.count(tabNames) == 1) {
                bottomTab.setVisibility(View.GONE)
            }
            bottomTab.addItem(tabNames)
            bottomTab.setItemSelectListener { _: String?, index: Int ->
                selectTab(index)
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }

    fun getTabArray(): Array<CharSequence?>? {
        return try {
            tabArray
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
            null
        }
    }

    fun setTabArray(tabArray: Array<CharSequence?>) {
        try {
            this@F5BottomTabView.tabArray = tabArray
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }

    /**
     * Tries a special fragment first and falls back to the default one. The fallback reads the
     * windCode field, not the parameter; selectTab passes that same field, so both values match
     * there. Overridable.
     */
    open fun createTabFragment(f5Index: String, windCode: String): Fragment? {
        return try {
            F5TabFactory.createSpecialFragment(f5Index, windCode)
                ?: F5TabFactory.createDefaultFragment(f5Index, this.windCode!!)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
            null
        }
    }

    /**
     * Both initLayout and selectTab read configs through this method. An override changes the tab
     * names and the per-index configs together.
     */
    open fun getTabConfigs(tabArray: Array<CharSequence?>?): List<F5TabConfig>? {
        return try {
            F5TabFactory.parseTabConfigs(tabArray)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
            null
        }
    }

    /**
     * Reads the f5BottomTabs text array and recycles the TypedArray once read. When context is
     * null or the attribute is missing, tabArray ends up null.
     */
    open fun loadAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        try {
            val array = context?.obtainStyledAttributes(
                attrs,
                StyleableRes.F5BottomTabView,
                defStyleAttr,
                0
            )
            tabArray = array?.getTextArray(StyleableRes.F5BottomTabView_f5BottomTabs)
            array?.recycle()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }

    /**
     * Rebuilds the names from new keys and sets the strip's visibility in both directions, unlike
     * initLayout. The fragment cache, the current fragment and the selection are left unchanged.
     */
    fun updateTabs(tabArray: Array<CharSequence?>?) {
        try {
            this@F5BottomTabView.tabArray = tabArray
            val configs = getTabConfigs(tabArray)
            tabNames.clear()
            configs!!.forEach { ListUtils.add(tabNames, it.tabName) }
            bottomTab.setVisibility(if (ListUtils.count(tabNames) == 1) View.GONE else View.VISIBLE)
            bottomTab.addItem(tabNames)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }

    /**
     * Must follow construction, since it selects the initial tab from tabNames. Until it runs,
     * mFragmentManager is null.
     */
    fun setup(windCode: String, type: Int, fragmentManager: FragmentManager) {
        try {
            this@F5BottomTabView.marketType = type
            this@F5BottomTabView.windCode = windCode
            this@F5BottomTabView.mFragmentManager = fragmentManager
            selectInitialTab(tabNames, tabArray)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }

    fun selectTab(selectedIndex: Int) {
        try {
            if (windCode == null) return

            // 1 when the "hs_component" tab sits at index 1, otherwise 0
            val hsComponentAtSecond = if (tabArray?.contains("hs_component") == true
                    && tabArray?.indexOf("hs_component") == 1) 1 else 0

            // hsComponentAtSecond is 1 for keys like [a, "hs_component", b] and 0 otherwise. If
            // the switch is refused after an earlier selection, the strip is reset to that earlier
            // index and nothing changes.
            if (!WhitePagesManager.canSwitchIndex(hsComponentAtSecond, selectedIndex) && lastSelectedIndex != null) {
                bottomTab.setIndex(lastSelectedIndex!!, false)
                return
            }
            // Recorded before the reselect check, so tapping the current tab again also updates
            // it.
            lastSelectedIndex = selectedIndex
            // The index must fall within the config list. An index out of range throws into the
            // catch, and no transaction is built.
            val config = getTabConfigs(tabArray)!![selectedIndex]
            // Before setup this is null, so every ?. step below does nothing. A fragment can still
            // be created and cached in that case.
            val transaction = mFragmentManager?.beginTransaction()
            // 尝试获取缓存的 Fragment
            var fragment = fragmentCache[config.f5Index]
            // 直接检查是否是当前显示的 Fragment
            if (fragment != null && fragment == currentFragment) {
                // 如果是当前 Tab，不进行任何操作
                return
            }
            // 隐藏当前显示的 Fragment
            currentFragment?.let { current ->
                transaction?.hide(current)?.setMaxLifecycle(current, Lifecycle.State.STARTED)
            }
            // 检查 Fragment 是否已经添加到 FragmentManager
            if (fragment == null || fragment.isAdded.not()) {
                // A fragment is created both when none is cached and when the cached one is no
                // longer added to the manager.
                fragment = createTabFragment(config.f5Index, windCode!!)
                fragmentCache[config.f5Index] = fragment
                // The tag pairs the fragment class with the code, e.g. "<class name>-X" for code
                // "X". A fragment already under that tag that no tab caches is replaced, with the
                // container's other uncached ones, instead of stacking a second one.
                val tag = fragment!!.javaClass.name + "-" + windCode!!
                val existing = mFragmentManager?.findFragmentByTag(tag)
                // 已存在同 tag 且未缓存的 Fragment 则替换，否则添加
                if (existing != null && !fragmentCache.containsValue(existing)) {
                    mFragmentManager?.fragments?.filter { it.id == IdRes2.bottomFragContainer && !fragmentCache.containsValue(it) }
                        ?.forEach { transaction?.remove(it) }
                    transaction?.add(IdRes2.bottomFragContainer, fragment, tag)
                        ?.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    transaction?.add(IdRes2.bottomFragContainer, fragment, tag)
                        ?.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }

                // Events are recorded only when a fragment is created. Showing a cached fragment
                // again records nothing.
                trackTab(config);
            } else {
                // 显示已经存在的 Fragment
                transaction?.show(fragment)?.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            }
            // 更新当前 Fragment 为新显示的 Fragment
            currentFragment = fragment

            // 提交事务
            transaction?.commitAllowingStateLoss()

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }

    /**
     * Selects index 1 when "hs_component" is the second key and index 0 otherwise. Nothing is
     * selected when there are no names.
     */
    open fun selectInitialTab(tabList: ArrayList<String>, mTabArray: Array<CharSequence?>?) {
        try {
            try {
                if (ListUtils.count(tabList) > 0) {
                    if (mTabArray != null) {
                        if (mTabArray.contains("hs_component") && mTabArray.indexOf("hs_component") == 1) {
                            // selectTab moves the strip only when it vetoes a switch, so the
                            // highlight is placed here before index 1 is selected.
                            bottomTab?.setIndex(1, false)
                            selectTab(1)
                        } else {
                            selectTab(0)
                        }
                    } else {
                        selectTab(0)
                    }
                }
            } catch (e: Exception) {
                // Exceptions go to saveThrowableLog. Other throwables reach the outer catch and
                // tryCatchLog.
                Logger.getInstance().saveThrowableLog(e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }

    /**
     * Maps the config's f5Index and the marketType from setup to UserActionTracker events. A null
     * config or an unknown key records nothing.
     */
    open fun trackTab(f5BottomConfig: F5TabConfig?) {
        if (f5BottomConfig == null) {
            return
        }
        try {
            try {
                // @formatter:off
                when (f5BottomConfig.f5Index) {
                    "bullet" -> {
                        // For example, "bullet" with an A/B-share type records F5_AB_REPORTING and
                        // logs its count. With an HK or US type it records F5_HK_US_REPORTING, and
                        // any other type records nothing.
                        if (SecTypeChecks.isAbStock(marketType)) {
                            UserActionTracker.record("F5_AB_REPORTING")
                            LogHelper.d(
                                "dev_code",
                                "股票F5-公告：" + UserActionTracker.getRecord("F5_AB_REPORTING")
                            )
                        } else if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                            UserActionTracker.record("F5_HK_US_REPORTING")
                        }
                    }

                    "goods_position" -> {
                        UserActionTracker.record("F5_GOODS_Institutional_Holding")
                        LogHelper.d(
                            "dev_code", "商品F5-持仓：" + UserActionTracker.getRecord(
                                "F5_GOODS_Institutional_Holding"
                            )
                        )
                    }

                    "finance" -> if (SecTypeChecks.isAbStock(marketType)) {
                        UserActionTracker.record("F5_AB_FINANCE")
                        LogHelper.d("dev_code", "股票F5-财务：" + UserActionTracker.getRecord("F5_AB_FINANCE"))
                    } else if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                        UserActionTracker.record("F5_HK_US_FINANCE")
                    }

                    "research" -> {
                        if (SecTypeChecks.isAbStock(marketType)) {
                            UserActionTracker.record("F5_AB_RESEARCH")
                            LogHelper.d(
                                "dev_code", "股票F5-研报：" + UserActionTracker.getRecord(
                                    "F5_AB_RESEARCH"
                                )
                            )
                        } else if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                            UserActionTracker.record("F5_HK_US_RESEARCH")
                        }
                        // This is a separate if, not an else-if, so a type that passes both a
                        // stock check and a commodity check records two events for one selection.
                        if (SecTypeChecks.isCommodityFuture(marketType) || SecTypeChecks.isCommoditySpot(marketType)) {
                            UserActionTracker.record("F5_GOODS_RESEARCH")
                            LogHelper.d("dev_code", "商品F5-研报：" + UserActionTracker.getRecord("F5_GOODS_RESEARCH"))
                        }
                    }

                    "info" -> {
                        if (SecTypeChecks.isAbStock(marketType)) {
                            UserActionTracker.record("F5_AB_INFO")
                            LogHelper.d("dev_code", "股票F5-资料：" + UserActionTracker.getRecord("F5_AB_INFO"))
                        } else if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                            UserActionTracker.record("F5_HK_US_INFO")
                        }
                        if (SecTypeChecks.isCommodityFuture(marketType) || SecTypeChecks.isCommoditySpot(marketType)) {
                            UserActionTracker.record("F5_GOODS_INFO")
                            LogHelper.d("dev_code", "商品F5-资料：" + UserActionTracker.getRecord("F5_GOODS_INFO"))
                        }
                        // The index event fires on any of three checks, one of which also uses the
                        // code held in windCode.
                        if (SecTypeChecks.isIndex(marketType) || SecTypeChecks.isIndexCode(
                                marketType,
                                windCode
                            ) || SecTypeChecks.isGlobalIndex(marketType)
                        ) {
                            UserActionTracker.record("F5_INDEX_DETAIL_INFO")
                            LogHelper.d(
                                "dev_code", "指数F5-资料：" + UserActionTracker.getRecord(
                                    "F5_INDEX_DETAIL_INFO"
                                )
                            )
                        }
                    }

                    "news" -> {
                        if (SecTypeChecks.isAbStock(marketType)) {
                            UserActionTracker.record("F5_AB_NEWS")
                            LogHelper.d("dev_code", "股票F5-资讯：" + UserActionTracker.getRecord("F5_AB_NEWS"))
                        } else if (SecTypeChecks.isHkStock(marketType) || SecTypeChecks.isUsStock(marketType)) {
                            UserActionTracker.record("F5_HK_US_NEWS")
                        }
                        if (SecTypeChecks.isCommodityFuture(marketType) || SecTypeChecks.isCommoditySpot(marketType)) {
                            UserActionTracker.record("F5_GOODS_NEWS")
                            LogHelper.d("dev_code", "商品F5-资讯：" + UserActionTracker.getRecord("F5_GOODS_NEWS"))
                        }
                        if (SecTypeChecks.isIndex(marketType) || SecTypeChecks.isIndexCode(
                                marketType,
                                windCode
                            ) || SecTypeChecks.isGlobalIndex(marketType)
                        ) {
                            UserActionTracker.record("F5_INDEX_DETAIL_NEWS")
                            LogHelper.d("dev_code", "指数F5-资讯：" + UserActionTracker.getRecord("F5_INDEX_DETAIL_NEWS"))
                        }
                    }

                    "hs_component" -> {
                        UserActionTracker.record("F5_INDEX_DETAIL_COMPONENT")
                        LogHelper.d(
                            "dev_code", "指数F5-成分：" + UserActionTracker.getRecord(
                                "F5_INDEX_DETAIL_COMPONENT"
                            )
                        )
                    }

                    else -> {}
                }
                // @formatter:on

            } catch (e: Exception) {
                // Exceptions from the tracking calls are printed here. Other throwables fall
                // through to the outer logger.
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.F5BottomTabView", e)
        }
    }
}
