/*
 * Shows a horizontal tab bar of chart indicators above a vertical stack of sub-chart views, and
 * keeps both in step with the per-code selections held by F5TabSettings. Main selections live in
 * mainTabs and vice selections live in viceTabs. Each vice selection also owns an F5IndexContainer
 * in indexContainer, in the same order as viceTabs. Every add, remove or replace updates the view,
 * the lists and the settings cache together. Init loads the cached selections before building the
 * header, and later visibility calls refreshTabs to reconcile with the cache. A ChangeListener is
 * registered only while attached, and a ChartPartListener is told when IChartPart charts are added
 * or removed.
 */
package com.selmetix.f5.header.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import chart.AxisTextLabels
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.VibrateUtils
import com.selmetix.eagle.useraction.UserAction
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.f5.header.view.chart.charts.SpeedSingleChartView
import com.selmetix.f5.setting.ChartTabListener
import com.selmetix.f5.setting.F5ChartTab
import com.selmetix.f5.setting.F5TabSettings
import com.selmetix.f5.view.F5ThreeAdapterRainbowHeaderView
import com.selmetix.f5.view.SwapItemLinearLayout
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import res.R
import ui.chart.combination.DefaultChartController
import ui.chart.combination.intf.IChartPart
import ui.wui.dialog.WAlertDialog
import ui.wui.rainbow.RainbowHeaderView
import ui.wui.rainbow.ThreeAdapterRainbowHeaderView
import app.config.FeatureGate
import app.config.ListUtils
import util.ResHelper
import util.ToastHelper
import windtype.SecTypeChecks
import java.util.Collections

class F5ChartTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : F5LiveLinearLayout(
    context, attrs, defStyleAttr
) {

    /**
     * Holds one F5IndexContainer per vice tab, kept at the same index as its tab in viceTabs; it
     * is assigned in initLayout, which must run before anything touches it.
     */
    private lateinit var indexContainer: SwapItemLinearLayout
    /**
     * Header items are built from displayedTabs, so an item position is used directly as an index
     * into that list.
     */
    private lateinit var indexChartTabView: F5ThreeAdapterRainbowHeaderView
    private var chartPartListener: ChartPartListener? = null
    /**
     * Color for items whose tab is currently selected; it is a var because initLayout replaces it
     * with a parsed fixed color when FeatureGate.isRedUp() is true.
     */
    var blueColor = ContextCompat.getColor(context, R.color.wind_link_text_color)
    val normalColor = ResHelper.getColorByTheme(
        R.color.default_txt_gray_b,
        R.color.default_txt_gray_w
    )
    /**
     * Forwards the tapped position to onItemSelected, which resolves it against displayedTabs.
     */
    private val itemSelectListener = RainbowHeaderView.OnItemSelectListener { item, position ->
        onItemSelected(item, position)
    }
    private val baseAdapter = ItemAdapter()
    private val changeListener = ChangeListener()
    /**
     * Index of the last main entry in the list built by getAllTabConfig; for example, three main
     * tabs give 2, and no main tabs give -1.
     */
    private var mainTabLastIndex = 0
    /**
     * Unfiltered snapshot of the full tab config, kept so hasTabConfigChanged can detect when
     * settings add, drop or reorder tabs.
     */
    private val configTabs = mutableListOf<F5ChartTab>()
    /**
     * Filtered tabs in the exact order of the header items.
     */
    private val displayedTabs = mutableListOf<F5ChartTab>()
    /**
     * Selected vice tabs, in container order; volume is always inserted at the front, and
     * onTabClicked caps the count at six.
     */
    private val viceTabs = mutableListOf<F5ChartTab>()
    /**
     * replaceMainTab keeps at most one entry here, but refreshTabs copies whatever the cache
     * returns.
     */
    private val mainTabs = mutableListOf<F5ChartTab>()
    /**
     * Lets doVisible skip its first call, because init has already loaded everything.
     */
    private var firstVisible = true

    init {
        // Layout must be inflated first, because the lateinit views are used by addViceTab during
        // loadSelectedTabs.
        initLayout(context)

        // Selections are loaded before the header is built, so the adapter can color selected
        // items on the first render.
        loadSelectedTabs()
        setupTabHeader()
        initListener()
    }

    /**
     * Main tabs are copied as they are, while vice tabs go through addViceTab, so each gets its
     * chart view and is written back to the cache; duplicates are skipped there.
     */
    private fun loadSelectedTabs() {
        // 加载缓存中选中的主图和副图指标
        ListUtils.addAll(mainTabs, getSelectedMainByCache())
        getSelectedViceByCache().forEach {
            this.addViceTab(it)
        }
    }

    /**
     * configTabs copies the list before updateDisplayedTabs filters it in place, so the snapshot
     * stays unfiltered like the list that hasTabConfigChanged rebuilds.
     */
    private fun setupTabHeader() {
        val allTabs = getAllTabConfig()
        configTabs.clear()
        configTabs.addAll(allTabs)

        indexChartTabView.setBaseAdapter(baseAdapter)
        indexChartTabView.addItem(updateDisplayedTabs(allTabs))
        indexChartTabView.setItemSelectListener(itemSelectListener)
    }

    /**
     * Every call after the first reconciles the header and charts with the settings cache, which
     * may have changed while the view was hidden.
     */
    override fun doVisible() {
        // 首次可见时已在初始化中加载，无需刷新
        if (firstVisible) {
            firstVisible = false
        } else {
            refreshTabs()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is tied to the code windCode() returns here, and onDetachedFromWindow
        // removes it from whatever code windCode() returns then.
        F5TabSettings.manager.forCode(windCode()).addChangeListener(changeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        F5TabSettings.manager.forCode(windCode()).removeChangeListener(changeListener)
    }

    // ==================== Private Helper Methods - Listeners ====================

    private fun initListener() {
        addScrollListener()
    }

    private fun addScrollListener() {
        // Re-evaluates the right-arrow visibility on every horizontal scroll of the header.
        indexChartTabView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onTabBarScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /**
     * Tab 栏未滚动到末尾时显示右侧箭头
     */
    private fun onTabBarScrolled(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val firstChild = indexChartTabView.getChildAt(0)
        // The arrow shows while content extends past the right edge; for example, with the first
        // child's right at 1000 and a width of 400, it stays visible while scrollX is below 600.
        // With no child, the bound is negative and the arrow hides.
        if (scrollX < (firstChild?.right ?: 0) - width) {
            findViewById<View>(R.id.ic_right_next)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ic_right_next)?.visibility = View.GONE
        }
    }

    private fun onItemSelected(item: String?, position: Int) {
        // position is assumed to be within displayedTabs; the matching selected instance is looked
        // up by tabKey, so it may be a different object from the header's tab.
        val tab = displayedTabs[position]
        onTabClicked(tab, findSelectedTabByKey(tab))
        // Refresh re-colors the items after the selection lists change; a 10 ms vibration then
        // gives tap feedback.
        indexChartTabView.refresh()
        VibrateUtils.vibrate(10L)
    }

    // ==================== Private Helper Methods ====================

    /**
     * 获取所有 Tab 配置
     */
    private fun getAllTabConfig(): MutableList<F5ChartTab> {
        val tabs = mutableListOf<F5ChartTab>()
        val settings = F5TabSettings.manager
        val windCode = this.windCode()

        // 主图指标
        ListUtils.addAll(tabs, settings.forCode(windCode).allMain())
        mainTabLastIndex = ListUtils.size(tabs) - 1
        // 副图指标
        ListUtils.addAll(tabs, settings.forCode(windCode).allVice())
        return tabs
    }

    /**
     * 获取选中的主图指标
     */
    private fun getSelectedMainByCache(): List<F5ChartTab> {
        val windCode = this.windCode()
        return F5TabSettings.manager.forCode(windCode).selectedMain()
    }

    /**
     * Filters the list returned by selectedVice in place, so vice tabs unsupported by the current
     * security type never get chart views.
     */
    private fun getSelectedViceByCache(): MutableList<F5ChartTab> {
        val windCode = this.windCode()
        val viceTabs = F5TabSettings.manager.forCode(windCode).selectedVice()
        // 移除当前品种不支持的副图
        removeUnsupportedViceTabs(viceTabs)
        return viceTabs
    }

    private fun initLayout(context: Context) {
        // When the gate is on, selected items use this parsed color instead of the themed link
        // color.
        if (FeatureGate.isRedUp()) {
            blueColor = Color.parseColor("#E33D3D")
        }

        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_view_f5_index_chart, this, true)
        indexContainer = findViewById(R.id.indexContainer)
        indexChartTabView = findViewById(R.id.indexChartTab)
        indexChartTabView.setWrapContent(true)
        indexChartTabView.setVisibleArrow(false)
        // These header flags make items size to their text without the built-in arrow, and let a
        // tap on an already selected item fire the select listener again, which the toggle logic
        // in onTabClicked relies on.
        indexChartTabView.setForceFixedItem(true)
        indexChartTabView.setSupportReSelect(true)
        indexChartTabView.setPaddingLR(ResHelper.getDimension(R.dimen.dp_8).toInt())
    }

    // ==================== Private Helper Methods - Logic ====================

    /**
     * Tab 切换时的展示逻辑
     */
    private fun onTabClicked(
        chartTab: F5ChartTab,
        selectedTab: F5ChartTab?
    ) {
        // Branches are tested in order: an already selected tab is toggled off, otherwise a main
        // tab replaces the current main and a vice tab is appended.
        when {
            // 情况1：点击已选中的主图 -> 移除该主图
            selectedTab != null && selectedTab.isMain -> {
                removeMainTabWithConfirm(selectedTab)
            }
            // 情况2：点击已选中的副图 -> 移除该副图
            selectedTab != null && !selectedTab.isMain -> {
                // Removing the last remaining vice chart goes through the settings-controlled
                // confirmation; any other vice chart is removed immediately.
                if (viceTabs.size == 1) {
                    removeViceTabWithConfirm(selectedTab)
                } else {
                    removeTab(selectedTab)
                }
            }
            // 情况3：未选中的主图 -> 切换为主图
            chartTab.isMain -> {
                // Only the MA and EXPMA main indicators send a tracking event; other main tabs
                // switch silently.
                if (chartTab.chartName == "MA") {
                    UserAction.getInstance().trackEvent("922604360028")
                } else if (chartTab.chartName == "EXPMA") {
                    UserAction.getInstance().trackEvent("922604360029")
                }
                replaceMainTab(chartTab)
            }
            // 情况4：未选中的副图 -> 添加副图
            else -> {
                // At six vice charts a toast is shown and nothing is added.
                if (viceTabs.size == 6) {
                    ToastHelper.show("副图展示最多6个")
                } else {
                    // Tracking codes are looked up by display name, and names missing from
                    // indicatorCodeMap send nothing.
                    indicatorCodeMap[chartTab.chartName]?.let {
                        UserAction.getInstance().trackEvent(it)
                    }
                    addViceTab(chartTab)
                }
            }
        }
    }

    /**
     * When settings say the main tab cannot simply be removed, a dialog asks first: confirming
     * removes it and refreshes the header, and cancelling only dismisses. When removal is allowed,
     * it happens without a dialog.
     */
    private fun removeMainTabWithConfirm(selectedTab: F5ChartTab) {
        val settings = F5TabSettings.manager
        val windCode = this.windCode()
        if (!settings.forCode(windCode).canRemoveMain()) {
            val builder = WAlertDialog.Builder(context)
            builder.setMessage(R.string.f5_main_indicator_remove_tip)

            builder.setNegativeButton(
                R.string.cancel
            ) { dialog, which ->
                try {
                    // Exceptions in both button handlers are caught and logged with this class
                    // name as the tag, so a failing dismiss or removal does not propagate out of
                    // the dialog callback.
                    dialog?.dismiss()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.header.view.F5ChartTabView", e
                    )
                }
            }

            builder.setPositiveButton(
                R.string.sure
            ) { dialog, which ->
                try {
                    removeTab(selectedTab)
                    indexChartTabView.refresh()
                    dialog.dismiss()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.header.view.F5ChartTabView", e
                    )
                }
            }
            builder.create().show()
        } else {
            removeTab(selectedTab)
            indexChartTabView.refresh()
        }
    }

    /**
     * Same confirmation flow as removeMainTabWithConfirm, gated by canRemoveVice and showing the
     * vice-specific message.
     */
    private fun removeViceTabWithConfirm(selectedTab: F5ChartTab) {
        val settings = F5TabSettings.manager
        val windCode = this.windCode()
        if (!settings.forCode(windCode).canRemoveVice()) {
            val builder = WAlertDialog.Builder(context)
            builder.setMessage(R.string.f5_vice_indicator_remove_tip)

            builder.setNegativeButton(
                R.string.cancel
            ) { dialog, which ->
                try {
                    dialog?.dismiss()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.header.view.F5ChartTabView", e
                    )
                }
            }

            builder.setPositiveButton(
                R.string.sure
            ) { dialog, which ->
                try {
                    removeTab(selectedTab)
                    indexChartTabView.refresh()
                    dialog.dismiss()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "com.selmetix.f5.header.view.F5ChartTabView", e
                    )
                }
            }
            builder.create().show()
        } else {
            removeTab(selectedTab)
            indexChartTabView.refresh()
        }
    }

    /**
     * Removes the vice tabs that the security type behind windCode() does not support. Each
     * removal passes an F5ChartTab built from a key alone, so it only takes out entries the list
     * treats as equal to it.
     */
    private fun removeUnsupportedViceTabs(viceTabs: MutableList<F5ChartTab>) {
        val windCode = this.windCode()
        val type = F5WindTypeCache.instance.typeOf(windCode)
        // Only the first matching branch runs, so a type that passes several checks gets only that
        // branch's removals; a standard type that matches none of the earlier checks keeps every
        // tab.
        when {
            SecTypeChecks.isHkSh(type) -> {
                ListUtils.remove(viceTabs, F5ChartTab("hksh"))
                ListUtils.remove(viceTabs, F5ChartTab("iv"))
            }
            SecTypeChecks.isShHk(type) -> {
                ListUtils.remove(viceTabs, F5ChartTab("shhk"))
                ListUtils.remove(viceTabs, F5ChartTab("iv"))
            }
            SecTypeChecks.isMarginLinked(type) -> {
                ListUtils.remove(viceTabs, F5ChartTab("hksh"))
                ListUtils.remove(viceTabs, F5ChartTab("shhk"))
                ListUtils.remove(viceTabs, F5ChartTab("marginbalance"))
                ListUtils.remove(viceTabs, F5ChartTab("shortbalance"))
                ListUtils.remove(viceTabs, F5ChartTab("iv"))
            }
            SecTypeChecks.isBroad(type) -> {
                ListUtils.remove(viceTabs, F5ChartTab("hksh"))
                ListUtils.remove(viceTabs, F5ChartTab("shhk"))
                ListUtils.remove(viceTabs, F5ChartTab("marginbalance"))
                ListUtils.remove(viceTabs, F5ChartTab("shortbalance"))
                ListUtils.remove(viceTabs, F5ChartTab("pe"))
                ListUtils.remove(viceTabs, F5ChartTab("pb"))
                ListUtils.remove(viceTabs, F5ChartTab("iv"))
            }
            SecTypeChecks.isCompact(type) -> {
                ListUtils.remove(viceTabs, F5ChartTab("hksh"))
                ListUtils.remove(viceTabs, F5ChartTab("shhk"))
                ListUtils.remove(viceTabs, F5ChartTab("pe"))
                ListUtils.remove(viceTabs, F5ChartTab("pb"))
                ListUtils.remove(viceTabs, F5ChartTab("iv"))
            }
            // Any type that is not standard and matched none of the checks above loses only iv.
            !SecTypeChecks.isStandard(type) -> {
                ListUtils.remove(viceTabs, F5ChartTab("iv"))
            }
        }
    }

    /**
     * 更新 Tab 展示列表
     *
     * @param allTabs 所有可用的 Tab 列表
     * @return Tab 名称列表
     */
    private fun updateDisplayedTabs(
        allTabs: MutableList<F5ChartTab>
    ): List<String> {
        displayedTabs.clear()
        val tabNames = mutableListOf<String>()

        removeUnsupportedViceTabs(allTabs)

        for (tab in allTabs) {
            // 添加 Tab
            ListUtils.add(tabNames, tab.chartName)
            ListUtils.add(displayedTabs, tab)
        }

        return tabNames
    }

    /**
     * 查找下一个可用的 Tab
     *
     */
    private fun findNextAvailableTab(clickedTab: F5ChartTab): F5ChartTab? {
        val currentIndex = ListUtils.indexOf(displayedTabs, clickedTab)
        val totalSize = ListUtils.size(displayedTabs)

        // 循环查找下一个未选中的副图 Tab
        for (i in 1..totalSize) {
            val nextIndex = (currentIndex + i) % totalSize
            val nextTab = ListUtils.getOrNull(displayedTabs, nextIndex)

            if (nextTab != null && !nextTab.isMain && !TextUtils.isEmpty(nextTab.layoutId)) {
                // 检查该 Tab 是否已选中
                if (!ListUtils.contains(viceTabs, nextTab)) {
                    return nextTab
                }
            }
        }

        return null
    }

    /**
     * 查找已选中的 Tab
     */
    private fun findSelectedTabByKey(tab: F5ChartTab): F5ChartTab? {
        // 检查主图
        val mainTab = mainTabs.find { TextUtils.equals(it.tabKey, tab.tabKey) }
        if (mainTab != null) return mainTab

        // 检查副图
        return viceTabs.find { TextUtils.equals(it.tabKey, tab.tabKey) }
    }

    /**
     * 判断 Tab 是否已在副图或主图中选中
     */
    private fun isTabSelected(tab: F5ChartTab): Boolean {
        val viceTab = viceTabs.find { TextUtils.equals(it.tabKey, tab.tabKey) }
        if (viceTab != null) return true

        val mainTab = mainTabs.find { TextUtils.equals(it.tabKey, tab.tabKey) }
        return mainTab != null
    }

    /**
     * Listeners are attached before bind, and every vice chart gets a fixed layout height of 90f.
     */
    private fun createIndexContainer(chartTab: F5ChartTab, child: View): View? {
        val container = F5IndexContainer(context)

        bindChartViewListeners(container, child)

        container.bind(chartTab, child)
        container.setLayoutHeight(90f)
        return container
    }

    /**
     * 1、添加tab
     * 2、添加图形
     */
    fun addViceTab(chartTab: F5ChartTab) {
        // 如果已经存在，则不重复添加
        if (ListUtils.contains(viceTabs, chartTab)) {
            LogHelper.w("F5ChartTabView", "the chart tab has added")
            return
        }

        // 1、添加图形
        val layoutId = ResourceUtils.getLayoutIdByName(chartTab.layoutId)
        val child = LayoutInflater.from(context).inflate(layoutId, indexContainer, false)
        if (child == null) {
            LogHelper.w("F5ChartTabView", "add child view, but do not find layout")
            return
        }

        // 创建新节点
        if (TextUtils.equals(chartTab.tabKey, "volume")) {
            //  添加节点
            indexContainer.addView(createIndexContainer(chartTab, child), 0)
            ListUtils.insert(viceTabs, 0, chartTab)
            // 缓存
            cacheViceTab(chartTab, true)
        } else {
            //  添加节点
            indexContainer.addView(createIndexContainer(chartTab, child))
            ListUtils.add(viceTabs, chartTab)
            // 缓存
            cacheViceTab(chartTab)
        }
        // Listeners receive the inflated chart itself, not its wrapping container.
        notifyPartAdded(child)
    }

    /**
     * 1、删除tab
     * 2、删除图形
     */
    private fun removeTab(chartTab: F5ChartTab) {
        // 查找并移除对应的 View
        val tabLayout = indexContainer.findViewWithTag<View>(chartTab.tabKey)
        indexContainer.removeView(tabLayout)
        // 2. 通知移除监听
        if (tabLayout is F5IndexContainer) {
            val chartPart = tabLayout.getContentView()
            notifyPartRemoved(chartPart)
        }
        // 移除展示列表
        ListUtils.remove(mainTabs, chartTab)
        ListUtils.remove(viceTabs, chartTab)
        // 删除缓存
        if (chartTab.isMain) {
            removeMainTabFromCache(chartTab)
        } else {
            removeViceTabFromCache(chartTab)
        }
    }

    private fun removeViceTabFromCache(
        chartTab: F5ChartTab
    ) {
        val settings = F5TabSettings.manager
        val windCode = this.windCode()
        settings.forCode(windCode).removeVice(chartTab)
    }

    private fun removeMainTabFromCache(chartTab: F5ChartTab) {
        val settings = F5TabSettings.manager
        val windCode = this.windCode()
        settings.forCode(windCode).removeMain(chartTab)
    }

    /**
     * 替换主图
     */
    fun replaceMainTab(chartTab: F5ChartTab) {
        mainTabs.clear()
        ListUtils.add(mainTabs, chartTab)
        // 缓存
        cacheMainTab(chartTab)
    }

    /**
     * 替换副图
     * 用下一个未选中的副图替换当前副图
     */
    fun replaceTab(chartTab: F5ChartTab) {
        val nextTab = findNextAvailableTab(chartTab)
        if (nextTab != null) {
            // 删除当前点击 Tab
            removeTab(chartTab)
            // 选中下一个 Tab
            addViceTab(nextTab)

            indexChartTabView.refresh()
        }
    }

    /**
     * 设置指标缓存
     */
    private fun cacheMainTab(chartTab: F5ChartTab) {
        val settings = F5TabSettings.manager
        val code = this.windCode()
        settings.forCode(code).cacheMain(chartTab)
    }

    /**
     * beforeFirst asks the cache to place the tab at the front, which addViceTab uses only for
     * volume.
     */
    private fun cacheViceTab(tab: F5ChartTab, beforeFirst: Boolean = false) {
        val settings = F5TabSettings.manager
        val code = this.windCode()
        settings.forCode(code).cacheVice(tab, beforeFirst)
    }

    /**
     * The header is rebuilt only if the tab config changed; the select listener is cleared first
     * and then set again by setupTabHeader.
     */
    private fun refreshTabs() {
        val changed = this.hasTabConfigChanged()
        if (changed) {
            // 重建 TAB 展示列表
            indexChartTabView.setItemSelectListener(null)
            setupTabHeader()
        }

        val newMain = getSelectedMainByCache()
        val newVices = getSelectedViceByCache()

        // 检查主图是否需要更新
        if (!ListUtils.sameElements(mainTabs, newMain) || mainTabs.size != newMain.size) {
            mainTabs.clear()
            mainTabs.addAll(newMain)
        }

        // 检查并同步副图
        if (!ListUtils.sameElements(viceTabs, newVices) || viceTabs.size != newVices.size) {
            // 添加新增的副图
            addMissingViceTabs(newVices)
            // 移除已删除的副图
            val tabs = mutableListOf<F5ChartTab>()
            ListUtils.addAll(tabs, viceTabs)
            removeDelayedTabs(tabs, newVices)
        }

        // 调整副图顺序，与缓存保持一致（首位为 volume 时只调整列表）
        for ((index, newVice) in newVices.withIndex()) {
            val viceTab = ListUtils.getOrNull(viceTabs, index)
            if (!TextUtils.equals(newVice.tabKey, viceTab?.tabKey)) {
                val currentIdx = ListUtils.indexOf(viceTabs, newVice)
                if (currentIdx != -1) {
                    // When the item at slot 0 is volume, only the list is swapped and the
                    // container is left as it is; in every other mismatch, the container child is
                    // moved with the same indices.
                    if (index == 0 && TextUtils.equals("volume", viceTab?.tabKey)) {
                        Collections.swap(viceTabs, currentIdx, index)
                    } else {
                        indexContainer.moveChild(currentIdx, index)
                        Collections.swap(viceTabs, currentIdx, index)
                    }
                }
            }
        }

        indexChartTabView.refresh()
    }

    /**
     * Compares the fresh config with configTabs key by key in order. For example, old [MA,VOL]
     * against new [MA,VOL,KDJ] finds no entry at index 2 and returns true, and a shorter new list
     * is caught by the final size check.
     */
    private fun hasTabConfigChanged(): Boolean {
        // 获取当前最新配置
        val allTabs = getAllTabConfig() // 获取最新所有 TAB

        // 比较内容是否一致
        allTabs.forEachIndexed { index, newTab ->
            val oldTab = ListUtils.getOrNull(configTabs, index)
            if (oldTab == null || !TextUtils.equals(oldTab.tabKey, newTab.tabKey)) {
                return true
            }
        }
        return allTabs.size != configTabs.size
    }

    /**
     * 移除指定的延迟删除 Tab
     *
     */
    private fun removeDelayedTabs(
        hiddenTabs: MutableList<F5ChartTab>,
        currentShowTabs: List<F5ChartTab>
    ) {
        hiddenTabs.forEach {
            if (!currentShowTabs.contains(it)) {
                removeTab(it)
            }
        }
    }

    /***
     * 添加本地图缺少的副图
     */
    private fun addMissingViceTabs(newVices: List<F5ChartTab>) {
        // 添加新增的副图
        newVices.forEach {
            if (!ListUtils.contains(viceTabs, it)) {
                addViceTab(it)
            }
        }
    }


    /**
     * A close tap is tracked, then the container's tab is removed, with the last vice chart going
     * through the confirmation path; a container with no bound tab is ignored.
     */
    private fun onCloseTabClick(container: F5IndexContainer) {
        UserAction.getInstance().trackClick("922300070239")
        val tab = container.getChartTab() ?: return

        if (viceTabs.size == 1) {
            removeViceTabWithConfirm(tab)
        } else {
            // 1. 删除 Tab
            this.removeTab(tab)
            // 2. 刷新 Tab 展示
            indexChartTabView.refresh()
        }
    }

    // ==================== Inner Classes ====================

    private inner class ItemAdapter : ThreeAdapterRainbowHeaderView.BaseAdapter {
        override fun getTextSize(): Float = 12f

        override fun getSelectedColor(i: Int, resources: Resources): Int {
            val tab = ListUtils.getOrNull(displayedTabs, i) ?: return normalColor
            return if (isTabSelected(tab)) blueColor else normalColor
        }

        override fun getUnSelectedColor(i: Int, resources: Resources): Int {
            val tab = ListUtils.getOrNull(displayedTabs, i) ?: return normalColor
            return if (isTabSelected(tab)) blueColor else normalColor
        }
    }

    /**
     * Applies settings changes pushed while attached. When lifeViewUtil reports inactive,
     * additions and main changes only refresh AxisTextLabels for the code and removals are
     * ignored; refreshTabs reconciles the rest on the next visibility.
     */
    private inner class ChangeListener : ChartTabListener {

        /**
         * addViceTab also writes the tab back through cacheViceTab.
         */
        override fun onTabAdded(tab: F5ChartTab) {
            if (!lifeViewUtil.isInactive()) {
                // 添加对应副图
                addViceTab(tab)
                // 刷新展示内容
                indexChartTabView.refresh()
            } else {
                AxisTextLabels.updateFor(tab, windCode())
                AxisTextLabels.refreshFor(tab, windCode())
            }
        }

        override fun onTabRemoved(tab: F5ChartTab) {
            if (!lifeViewUtil.isInactive()) {
                removeTab(tab)
                indexChartTabView.refresh()
            }
        }

        override fun onMainTabChanged(tab: F5ChartTab) {
            if (!lifeViewUtil.isInactive()) {
                // 替换对应主图
                replaceMainTab(tab)
                // 刷新展示内容
                indexChartTabView.refresh()
            } else {
                AxisTextLabels.updateFor(tab, windCode())
                AxisTextLabels.refreshFor(tab, windCode())
            }
        }

        override fun onTabDeleted(tab: F5ChartTab) {
            if (!lifeViewUtil.isInactive()) {
                removeTab(tab)
                indexChartTabView.refresh()
            }
        }
    }

    /**
     * 绑定图表View监听
     */
    private fun bindChartViewListeners(
        container: F5IndexContainer,
        child: View
    ) {
        // 点击最后一个副图时切换到下一个副图
        child.setOnClickListener {
            // 图表自身已处理点击时不再切换
            if (handleSpeedChartClick(it)) {
                return@setOnClickListener
            }

            // 判断是否点击的是最后一个图表
            val tab = container.getChartTab() ?: return@setOnClickListener
            val lastIndex = ListUtils.size(viceTabs) - 1
            val currentIndex = viceTabs.indexOf(tab)

            if (currentIndex != lastIndex) {
                return@setOnClickListener
            }

            // 执行替换逻辑
            replaceTab(tab)
        }

        // 关闭按钮点击事件
        container.setCloseListener {
            onCloseTabClick(container)
        }
    }

    /**
     * 处理 SpeedSingleChartView 的点击
     * 满足条件时将点击事件交给其 DefaultChartController
     *
     * @return true 表示已处理，false 表示交给正常流程处理
     */
    private fun handleSpeedChartClick(
        child: View
    ): Boolean {
        // Only a SpeedSingleChartView that reports it is being touched and whose controller is a
        // DefaultChartController consumes the click, by forwarding event code 3 to that
        // controller.
        if (child is SpeedSingleChartView && child.isTouching()) {
            val controller = child.getController()
            if (controller is DefaultChartController) {
                controller.onEvent(3, 0f, 0f)
                return true
            }
        }
        return false
    }

    /**
     * 设置图表部件监听，并通知已有的图表
     */
    fun setOnChartPartListener(listener: ChartPartListener?) {
        this.chartPartListener = listener
        // 绑定已有的图表
        for (index in 0 until indexContainer.childCount) {
            val child = indexContainer.getChildAt(index)
            if (child !is F5IndexContainer) {
                continue
            }

            notifyPartAdded(child.getContentView())
        }
    }

    /**
     * 通知图表添加
     */
    private fun notifyPartAdded(child: View) {
        // Views that are not IChartPart, and calls made while no listener is set, are silently
        // skipped.
        if (child is IChartPart) {
            chartPartListener?.onPartAdded(child)
        }
    }

    /**
     * 通知图表移除
     */
    private fun notifyPartRemoved(child: View) {
        if (child is IChartPart) {
            chartPartListener?.onPartRemoved(child)
        }
    }

    /**
     * 图表部件添加、移除监听接口
     */
    interface ChartPartListener {
        fun onPartAdded(pt: IChartPart)

        fun onPartRemoved(pt: IChartPart)
    }

    /**
     * indicatorCodeMap maps display names to tracking codes. Keys are resolved from string
     * resources when the companion is initialized, so chartName must match those resolved strings
     * for a lookup to succeed.
     */
    companion object {
        //副图埋点采集
        private val indicatorCodeMap: MutableMap<String, String> = mutableMapOf(
            ResHelper.getString(R.string.str_indicator_BBI) to "922604360030",
            ResHelper.getString(R.string.str_indicator_boll) to "922604360031",
            "SAR" to "922604360032",
            "VOL" to "922604360033",
            ResHelper.getString(R.string.str_indicator_kdj) to "922604360034",
            ResHelper.getString(R.string.str_indicator_macd) to "922604360035",
            ResHelper.getString(R.string.str_indicator_rsi) to "922604360036",
            ResHelper.getString(R.string.str_indicator_blas) to "922604360037",
            "W&S" to "922604360038",
            ResHelper.getString(R.string.str_indicator_psy) to "922604360039",
            ResHelper.getString(R.string.str_indicator_obv) to "922604360040",
            ResHelper.getString(R.string.str_indicator_trix) to "922604360041",
            ResHelper.getString(R.string.str_indicator_cci) to "922604360042",
            ResHelper.getString(R.string.str_indicator_bb) to "922604360043",
            ResHelper.getString(R.string.str_indicator_b) to "922604360044",
            ResHelper.getString(R.string.str_indicator_kelt) to "922604360045",
            ResHelper.getString(R.string.str_indicator_pb) to "922604360046",
            ResHelper.getString(R.string.str_indicator_pe) to "922604360047",
            ResHelper.getString(R.string.view_indicator_percent_H) to "922604360048",
            ResHelper.getString(R.string.view_indicator_percent_A) to "922604360049",
            ResHelper.getString(R.string.view_indicator_percent_trend) to "922604360050",
            ResHelper.getString(R.string.view_indicator_percent_finance) to "922604360051",
            ResHelper.getString(R.string.view_indicator_percent_interest) to "922604360052",
            ResHelper.getString(R.string.view_indicator_percent_withdrawal) to "922604360053",
            ResHelper.getString(R.string.view_indicator_percent_empty) to "922604360054",
        )
    }
}
