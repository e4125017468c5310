/*
 * A home-page card that switches between two chart pages with its outer tab: a capital trend chart
 * and a divergence line chart that has its own two-item tab. Both charts are fed from LiveData in
 * BondCNEXDataManager, but only when a LifecycleOwner is passed; without one the charts never
 * receive data. The pause, hide, resume and show callbacks start and stop auto refresh through the
 * dataLoaded flag, and syncData decides whether a full reload is needed. Each step is wrapped in
 * try/catch, which logs the error and leaves the view as it was.
 */
package windinfo.android.bussiness.home.bondcnex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import databinding.HomeBondCnexBinding
import databinding.HomeBondCnexCapitalBinding
import databinding.HomeBondCnexDivergenceBinding
import format.NumberFormatter
import highlight.BondStockDistributionViewModel
import app.ids.DrawableRes2
import app.ids.StringRes2
import ui.chart.data.ui.HighlightData
import ui.chart.enums.Flex
import ui.chart.rule.AroundZeroAxisRule
import ui.chart.rule.FixedSplitAxisRule
import ui.chart.rule.FixedTextAxisRule
import ui.chart.rule.TextAxisRule
import ui.chart.rule.highlight.HighlightContentPackager
import app.config.ResourceUtils2
import windinfo.android.bussiness.home.base.HomeComponentView

class BondCNEXComponentView @JvmOverloads constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner? = null
) : HomeComponentView(context) {

    /**
     * The root binding is attached to this view, and both page bindings below are inflated into
     * its contentContainer, so both pages always exist and only their visibility decides which one
     * shows.
     */
    private val rootBinding = HomeBondCnexBinding.inflate(LayoutInflater.from(context), this, true)

    private val firstPageBinding =
        HomeBondCnexCapitalBinding.inflate(LayoutInflater.from(context), rootBinding.contentContainer, true)
    private val secondPageBinding =
        HomeBondCnexDivergenceBinding.inflate(LayoutInflater.from(context), rootBinding.contentContainer, true)

    // 数据缓存
    private val dataManager = BondCNEXDataManager()
    /**
     * Three states: null before the first sync, true while auto refresh runs, and false after a
     * pause or hide, which makes the next syncData reload.
     */
    private var dataLoaded: Boolean? = null

    /**
     * The observers are registered before reload and refresh run at the end of init, so the values
     * those calls emit reach the charts.
     */
    init {
        setMoreBtnVisible(View.GONE)
        setTitle(ResourceUtils2.getString(StringRes2.bond_market_home_cnex))
        //赋值
        if (lifecycleOwner != null) {
            //一.央行资金面
            dataManager.capitalData().observe(lifecycleOwner) {
                try {
                    firstPageBinding.trendChart.labelConfig.setPaddingBottom(0f)
                    // The left axis runs from 0 to the data's maxValue, and falls back to 0.0 when
                    // that is null; for example, a max of 120 gives a 0 to 120 axis.
                    firstPageBinding.trendChart.axisConfig.setLeftAxisRule(
                        FixedSplitAxisRule(
                            doubleArrayOf(
                                0.0,
                                it.maxValue() ?: 0.0
                            ), 0
                        )
                    )
                    //X轴
                    firstPageBinding.trendChart.axisConfig.setXAxisTextAlign(Flex.SPACE_AROUND)
                    // There is one x position per label, so 5 labels give 5 evenly spaced texts
                    // under SPACE_AROUND alignment.
                    firstPageBinding.trendChart.axisConfig.setXAxisRule(
                        FixedTextAxisRule.getInstanceFromTexts(
                            it.labels(),
                            it.labels().size
                        )
                    )

                    // A new packager is set on every emission, not once.
                    firstPageBinding.trendChart.highlightConfig.setHighlightPackager(BondStockDistributionViewModel(""))
                    //入参
                    firstPageBinding.trendChart.setData(it.entries())
                } catch (e: Throwable) {
                    // A failure in one emission is only logged, and the chart keeps its previous
                    // data and axes.
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView\$1\$1", e)
                }
            }

            //二.CNEX不同券种电子盘成交
            secondPageBinding.tabView.apply {
                setForceWrapContent(true)
                setCustomItemTextSize(12f)
                setPaddingLR(SizeUtils.dp2px(6f))
                rainbowBackground =
                    ContextCompat.getDrawable(context, DrawableRes2.two_rainbow_item_indicator)
                dispose()
                // These two items map to updateChart's choice: index 1 uses the Triple's third
                // value, and any other index uses the second.
                addItem(listOf("R", "10Y CDB"))
                // The listener ignores item and index, because updateChart reads selectedIndex
                // itself.
                setItemSelectListener { item, index ->
                    // 数据更新由tab切换触发
                    updateChart()
                }
            }
            secondPageBinding.trendChart.apply {
                labelConfig.setPaddingBottom(0f)
                labelConfig.setLabelColumnNum(10)
                // The x axis rule is not set here; updateChart sets it on each redraw from the
                // current labels.
                axisConfig.setLeftAxisRule(AroundZeroAxisRule())
                axisConfig.setXSplitCount(3)
                highlightConfig.setHighlightPackager(HighlightPacker())
            }
            // The observer only triggers a redraw, and updateChart reads the data again from
            // divergenceData().value.
            dataManager.divergenceData().observe(lifecycleOwner) {
                // 更新图表及tab文字描述
                refreshView()
            }
        }
        //二.Tab
        rootBinding.tabView.apply {
            setForceWrapContent(true)
            setCustomItemTextSize(12f)
            setPaddingLR(SizeUtils.dp2px(12f))
            rainbowBackground =
                ContextCompat.getDrawable(context, DrawableRes2.two_rainbow_item_indicator)
            dispose()
            addItem(
                listOf(
                    ResourceUtils2.getString(StringRes2.bond_market_home_cnex_capital_cfic),
                    ResourceUtils2.getString(StringRes2.bond_market_home_cnex_divergence)
                )
            )
            // The first item (the capital page) is marked as the initial tab.
            setIndex(0, false)
            // Switching the outer tab only toggles page visibility and loads no data.
            setItemSelectListener { item, index ->
                onTabSwitched(
                    item,
                    index
                )
            }
        }
        // These calls run even without a lifecycleOwner, but then nothing observes the results.
        dataManager.reload()
        dataManager.refresh()
    }

    /**
     * This wrapper adds a second catch around updateChart, which already logs its own errors.
     */
    private fun refreshView() {
        // 切换，更新折线图数据及文字描述
        try {
            updateChart()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    private fun onTabSwitched(item: String?, index: Int) {
        try {
            // Index 0 shows the capital page, and any other index shows the divergence page.
            if (index == 0) {
                //央行资金面
                firstPageBinding.root.visibility = View.VISIBLE
                secondPageBinding.root.visibility = View.GONE
            } else {
                //CNEX成交不同券种
                firstPageBinding.root.visibility = View.GONE
                secondPageBinding.root.visibility = View.VISIBLE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    private fun updateChart() {
        try {
            // 图表更新
            val rPosition = secondPageBinding.tabView.selectedIndex
            val data: Triple<String?, BondCNEXDataManager.ChartData, BondCNEXDataManager.ChartData>? =
                dataManager.divergenceData().value
            data?.let {
                secondPageBinding.descriptionText.text = data.component1()
                // The Triple holds the description text, then the data for the R item, then the
                // data for the 10Y CDB item.
                val trendChartData = if (rPosition == 1) data.component3() else data.component2()

                // This keeps at most three x labels. An empty list gives an empty list; [a] gives
                // [a, a]; [a, b] gives [a, b]; [a, b, c, d, e] gives [a, c, e] through index
                // 5/2=2; [a, b, c, d] gives [a, c, d].
                fun getTextList(source: List<String>): List<String> {
                    return when {
                        source.isEmpty() -> emptyList()
                        source.size == 1 || source.size == 2 -> listOf(source.first(), source.last())
                        else -> listOf(
                            source.first(),
                            source[source.size / 2],
                            source.last()
                        )
                    }
                }
                // 折线图
                secondPageBinding.trendChart.apply {
                    axisConfig.setXAxisRule(TextAxisRule(getTextList(trendChartData.labels())))
                    setData(trendChartData.entries())
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    override fun onComponentResume() {
        try {
            super.onComponentResume()
            // Resume and show both sync, so a hidden-then-shown card restarts refreshing just as a
            // resumed one does.
            syncData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    override fun onComponentPause() {
        try {
            super.onComponentPause()
            dataManager.stopAutoRefresh()
            // Setting false, not null, makes the next syncData do a full reload as well as restart
            // auto refresh.
            dataLoaded = false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    override fun onComponentHide() {
        try {
            super.onComponentHide()
            dataManager.stopAutoRefresh()
            dataLoaded = false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    override fun onComponentShow() {
        try {
            super.onComponentShow()
            syncData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    /**
     * Refresh always runs. Reload runs only when the flag is false, and not on the first sync
     * (null), because init already reloaded. Example: first show, null gives refresh, start, true;
     * a repeat resume with true gives refresh only; after a pause, false gives refresh, reload,
     * start, true.
     */
    private fun syncData() {
        try {
            dataManager.refresh()
            if (dataLoaded == false) {
                dataManager.reload()
            }
            if (dataLoaded != true) {
                dataManager.startAutoRefresh()
                dataLoaded = true
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView", e)
        }
    }

    /**
     * The first line is the x value of the first highlighted item, then one "owner:value" line per
     * item, with the value formatted to 0 decimals.
     */
    class HighlightPacker : HighlightContentPackager {
        override fun packHighlightContent(highlightData: List<HighlightData>): List<String>? {
            try {
                return mutableListOf<String>().apply {
                    // An empty list throws here, which is caught below, and then the method
                    // returns null.
                    this.add(highlightData[0].getXValue())
                    for (its in highlightData) {
                        this.add(
                            "${its.getIndicatorOwner()}:${
                                NumberFormatter.format(its.getYValue(), 0, "")
                            }"
                        )
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondcnex.BondCNEXComponentView\$1\$3\$3\$1", e)
            }
            return null
        }
    }
}
