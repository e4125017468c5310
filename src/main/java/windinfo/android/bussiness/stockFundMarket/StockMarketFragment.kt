/*
 * Builds the stock market overview page as a list of cards in one RecyclerView driven by
 * WConfigChartsTablesNew. initData creates five WindTableSimpleParam objects keyed "data0" to
 * "data4", adds an end date to the two distribution ones, and then calls initTable, which needs
 * all of them set first. initTable registers each card's builder or custom view with
 * chartsTablesNew, binds it to rvStockOverview and submits it last. One card carries two tabs
 * whose chart models come from a callback, and its more link opens a separate route.
 */
package windinfo.android.bussiness.stockFundMarket

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ResourceUtils2
import app.ids.LayoutRes2
import app.ids.LayoutRes3
import app.ids.StringRes2
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.log.log1.Logger
import databinding.StockMarketBinding
import formatting.NumberFormatter
import ui.chart.WChartType
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.groupreport.WindGroupTabModel
import ui.wui.report.config.WindTableSimpleParam
import ui.wui.report.model.ReportGroup
import wind.android.f9.fragment.ConfigBaseFragmentNew

/**
 * @desc : A股市场
 */
class StockMarketFragment : ConfigBaseFragmentNew() {
    /**
     * Declared lateinit here while windTableParam0 to windTableParam2 are inherited; reading these
     * two before initData sets them throws, and inside initTable that exception is only logged.
     */
    private lateinit var windTableParam3: WindTableSimpleParam
    private lateinit var windTableParam4: WindTableSimpleParam

    override fun initData() {
        try {
            windTableParam0 = WindTableSimpleParam("data0", "")
            windTableParam1 = WindTableSimpleParam("data1", "")
            val windTableParam2 = WindTableSimpleParam("data2", "")
            // Each distribution param gets its own end date from NumberFormatter, read at init
            // time.
            windTableParam2.put("endDate", NumberFormatter.getEndDate())
            this.windTableParam2 = windTableParam2

            val windTableParam3 = WindTableSimpleParam("data3", "")
            windTableParam3.put("endDate", NumberFormatter.getEndDate())
            this.windTableParam3 = windTableParam3

            this.windTableParam4 = WindTableSimpleParam("data4", "")
            // initTable runs only after all five params are assigned, because the card builders
            // read every one of them.
            initTable()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): StockMarketBinding {
        return StockMarketBinding.inflate(inflater, container, false)
    }

    override fun initTable() {
        try {
            // Every card shares SERVICE_ID 286 and (binding as StockMarketBinding).rvStockOverview. Cards are listed in
            // the order they are added below.
            chartsTablesNew = WConfigChartsTablesNew(this, SERVICE_ID).multiTableMode().cardTableMode()
                .setAllowGlobalEmptyView(false)

            // 总市值数据 卡片
            val aStockMarketValueBuilder = WindGroupMultiBuilder(requireContext(), windTableParam0, (binding as StockMarketBinding).rvStockOverview)
            // Each card gets its own WindGroupMultiBuilder with its own param and the shared
            // RecyclerView, and is added to chartsTablesNew only after its title and content are
            // set.
            val titleZszb: ReportGroup = ReportGroup(ResourceUtils2.getString(StringRes2.stock_market_value_preview), "", false)
            aStockMarketValueBuilder.addTitle(titleZszb)
            aStockMarketValueBuilder.addCustomView(LayoutRes2.config_stock_market_top_loyout, windTableParam0)
            chartsTablesNew?.addGroupBuilder(aStockMarketValueBuilder)
            // This middle layout is added straight to chartsTablesNew rather than through a
            // builder, and it is the only user of windTableParam4.
            chartsTablesNew?.addCustomView(LayoutRes2.config_stock_market_middle_loyout, windTableParam4)

            // 近十年市值变化 卡片
            val aStockTenYearChangeBuilder = WindGroupMultiBuilder(requireContext(), windTableParam1, (binding as StockMarketBinding).rvStockOverview)
            val title1 = ReportGroup(ResourceUtils2.getString(StringRes2.stock_market_ten_year_change), "display more", false)
            // Tapping more opens the ten-year detail route through ARouter; a navigation failure
            // is logged so the tap does not crash the page.
            title1.setOnMoreClickListener {
                try {
                    ARouter.getInstance().build("/windinfo/stockMarketTenYearChange")
                        .navigation()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "windinfo.android.bussiness.stockFundMarket.StockMarketFragment",
                        e
                    )
                }
            }
            aStockTenYearChangeBuilder.addTitle(title1)
            // 构建筛选栏
            aStockTenYearChangeBuilder.addTab(
                arrayListOf(
                    ResourceUtils2.getString(StringRes2.stock_market_all_value),
                    ResourceUtils2.getString(StringRes2.stock_market_all_company)
                ),
                TABINDEX,
                object : WindGroupMultiBuilder.OnTabModelCallback {
                    // Returns one inner list per tab label, in label order: index 0 holds the
                    // total value trend chart and index 1 the company count chart, both fed by
                    // windTableParam1.
                    override fun onTabModels(): List<List<WindGroupTabModel>> {
                        return arrayListOf(
                            arrayListOf<WindGroupTabModel>(
                                WindChartTabModel(WChartType.StandardTrendChart, LayoutRes3.all_stock_market_trend, windTableParam1)
                            ),
                            arrayListOf<WindGroupTabModel>(
                                WindChartTabModel(
                                    WChartType.StandardTrendChart,
                                    LayoutRes3.all_company_number_trend,
                                    windTableParam1
                                )
                            )
                        )
                    }
                })
            chartsTablesNew?.addGroupBuilder(aStockTenYearChangeBuilder)
            // 区域行业分布 卡片
            val regionIndustryDistribution =
                WindGroupMultiBuilder(requireContext(), windTableParam2, (binding as StockMarketBinding).rvStockOverview)
            val titleIn: ReportGroup = ReportGroup(ResourceUtils2.getString(StringRes2.nw_IndustryDistribution), "", false)
            titleIn.setOnMoreClickListener { }
            regionIndustryDistribution.addTitle(titleIn)
            // This card and the next use the same region_industry_trend_layout and differ only in
            // title and param, windTableParam2 versus windTableParam3.
            regionIndustryDistribution.addCustomView(LayoutRes2.region_industry_trend_layout, windTableParam2)
            chartsTablesNew?.addGroupBuilder(regionIndustryDistribution)
            // 区域市值分布 卡片

            val issuedDistribution =
                WindGroupMultiBuilder(requireContext(), windTableParam3, (binding as StockMarketBinding).rvStockOverview)
            val titleSt: ReportGroup = ReportGroup(ResourceUtils2.getString(StringRes2.nw_AreaDistribution), "", false)
            titleSt.setOnMoreClickListener { }
            issuedDistribution.addTitle(titleSt)
            issuedDistribution.addCustomView(LayoutRes2.region_industry_trend_layout, windTableParam3)
            chartsTablesNew?.addGroupBuilder(issuedDistribution)

            // 底部相关声明
            chartsTablesNew?.addDescribeTextView(null, StringRes2.stock_market_page_bottom)

            // Binding comes after every card is added and before submit, so the full card list is
            // registered when submit runs.
            chartsTablesNew?.bindToRecyclerView((binding as StockMarketBinding).rvStockOverview)
            chartsTablesNew?.submit()

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    companion object {
        const val SERVICE_ID = 286L
        /**
         * Key passed to addTab for the ten-year card's tab selection.
         */
        const val TABINDEX = "tabIndex"
    }
}
