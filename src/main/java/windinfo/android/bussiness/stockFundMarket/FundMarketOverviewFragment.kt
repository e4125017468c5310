/*
 * Builds a fund market overview page as a sequence of card groups in one recycler view. initData
 * settles the code and creates five table parameter objects keyed "data0" to "data4", then calls
 * initTable. initTable creates the chart and table container and adds one section after another,
 * in this order: a market size custom view, a ten-year size trend, a company size table, an
 * issuance chart and a two-tab performance section. It then binds the container to the recycler
 * view. Most section titles carry a more-click action that opens either a routed screen, an
 * activity chosen by intent action with a URL and function id, or a market jump.
 */
package windinfo.android.bussiness.stockFundMarket

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.marketimpl.util.MarketJumpRouter
import com.selmetix.util.AppLanguageUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.event.UrlConstants
import app.ids.LayoutRes2
import app.ids.LayoutRes3
import app.ids.StringRes2
import databinding.FragmentFundMarketOverviewBinding
import ui.chart.WChartType
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.groupreport.WindGroupTabModel
import ui.wui.report.config.WindTableSimpleParam
import ui.wui.report.model.ReportGroup
import wind.android.f9.fragment.ConfigBaseFragment

class FundMarketOverviewFragment :ConfigBaseFragment() {
    /**
     * Assigned only in initData, so initTable must not run before initData or these lateinit reads
     * will throw.
     */
    lateinit var windTableParam3: WindTableSimpleParam
    lateinit var windTableParam4: WindTableSimpleParam

    override fun getViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup
    ): FragmentFundMarketOverviewBinding {
        return FragmentFundMarketOverviewBinding.inflate(inflater, group, false)
    }


    override fun initData() {
        // An empty or null windCode is replaced with a fixed default, so every parameter below is
        // built with a non-empty code.
        if (TextUtils.isEmpty(windCode)){
            windCode = "000001.SZ"
        }
        // Each parameter pairs its own data key with the same code, so the sections share one code
        // but fetch separate data sets.
        windTableParam0 = WindTableSimpleParam("data0", windCode!!)
        windTableParam1 = WindTableSimpleParam("data1", windCode!!)
        windTableParam2 = WindTableSimpleParam("data2", windCode!!)
        windTableParam3 = WindTableSimpleParam("data3", windCode!!)
        // The tabIndex entry "0" makes the performance section start on its first tab, the one
        // that holds the pie chart.
        windTableParam4 = WindTableSimpleParam("data4", windCode!!).apply {
            put(tabIndex,"0")
        }
        // Called last, so all five parameters exist before any builder reads them.
        initTable()

    }

    override fun initTable() {
        // The container is set to multi-table, card mode with its page-wide empty view turned off.
        // It is nullable, so each later call uses ?. and is skipped if it is null.
        chartsTablesNew = WConfigChartsTablesNew(this@FundMarketOverviewFragment,
            SERVICE_ID
        ).multiTableMode()
            .cardTableMode().setAllowGlobalEmptyView(false)

        //市场规模概览
        val marketValueBuilder = WindGroupMultiBuilder(
            requireContext(), windTableParam0,
            (binding as FragmentFundMarketOverviewBinding).recyclerView
        )
        // Unlike the later titles, this one passes an empty string rather than "true" as the
        // second argument and sets no more-click listener.
        marketValueBuilder.addTitle(
            ReportGroup(
                ResourceUtils2.getString(StringRes2.market_value_preview),
                "",
                false
            )
        )
        marketValueBuilder.addCustomView(
            LayoutRes2.fund_size_overview_view_layout,
            windTableParam0
        )
        chartsTablesNew?.addGroupBuilder(marketValueBuilder)

        //基金规模变化趋势
        chartsTablesNew?.addTrendChart(
            null,
            LayoutRes3.fund_size_10years_change,
            windTableParam1,
            ReportGroup(
                NumberUtils2.getString(StringRes2.fund_size_change_10y),
                "true",
                false
            ).apply {
                setOnMoreClickListener{
                    ARouter.getInstance().build("/windinfo/fundSizeChangeDetails").navigation()

                }
            }
        )

        //基金公司规模梳理
        val companySizeBuilder = WindGroupMultiBuilder(
            requireContext(), windTableParam2,
            (binding as FragmentFundMarketOverviewBinding).recyclerView
        )
        companySizeBuilder.addTitle(
            ReportGroup(
                NumberUtils2.getString(StringRes2.fund_company_size_overview),
                "true",
                false
            ).apply {
                setOnMoreClickListener {
                    UserActionTracker.trackEvent("FUND_COMPANY_SIZE")
                    // The intent is resolved by its action and limited to this app's own package;
                    // the URL and function id extras select the content shown.
                    var intent = Intent()
                    intent.putExtra("adfAppeltNavRightViewHide", false)
                    intent.action = "wind.android.ConfigSettingActivity"
                    intent.putExtra(
                        "stock_commom_url",
                        UrlConstants.fundCompanySizeUrl
                    )
                    intent.putExtra("adfAppeltFuncitonId", "922603660034")
                    intent.setPackage(companySizeBuilder.context.packageName)
                    companySizeBuilder.context.startActivity(intent)
                }
            }
        )
        // The company size section shows its data as a table bound to windTableParam2.
        companySizeBuilder.setTable(
            LayoutRes3.fund_company_size,
            windTableParam2
        )
        chartsTablesNew?.addGroupBuilder(companySizeBuilder)

        //基金发行统计
        val fundIssuanceBuilder = WindGroupMultiBuilder(
            requireContext(), windTableParam3,
            (binding as FragmentFundMarketOverviewBinding).recyclerView
        )
        fundIssuanceBuilder.addTitle(
            ReportGroup(
                NumberUtils2.getString(StringRes2.fund_issuance),
                "true",
                false
            ).apply {
                setOnMoreClickListener {
                    UserActionTracker.trackEvent("FUND_PHASE_STATISTICS")
                    var intent = Intent()
                    intent.putExtra("adfAppeltNavRightViewHide", false)
                    intent.action = "wind.android.ConfigSettingActivity"
                    intent.putExtra(
                        "stock_commom_url",
                        UrlConstants.fundPhaseStatisticsUrl
                    )
                    intent.putExtra("adfAppeltFuncitonId", "922603660033")
                    intent.setPackage(fundIssuanceBuilder.context!!.packageName)
                    fundIssuanceBuilder.context!!.startActivity(intent)
                }
            }
        )
        // The issuance section shows a standard trend chart bound to windTableParam3.
        fundIssuanceBuilder.addChart(
            WChartType.StandardTrendChart,
            LayoutRes3.fund_issuance, windTableParam3
        )
        chartsTablesNew?.addGroupBuilder(fundIssuanceBuilder)

        //基金绩效概览
        val fundPerformanceBuilder = WindGroupMultiBuilder(
            requireContext(), windTableParam4,
            (binding as FragmentFundMarketOverviewBinding).recyclerView
        )
        fundPerformanceBuilder.addTitle(
            ReportGroup(
                NumberUtils2.getString(StringRes2.funds_performance),
                "true",
                false
            ).apply {
                setOnMoreClickListener {
                    // The jump passes two fixed identifiers and a title chosen by the app
                    // language.
                    MarketJumpRouter.jump(
                        "1000002355000000",
                        "2040",
                        if (AppLanguageUtils.isEnglish()) "Fund Rankings" else "基金排行"
                    )
                }
            }
        )
        // The two labels pair by position with the two inner lists returned by onTabModels. Index
        // 0 is the pie chart and index 1 the horizontal histogram, and both read windTableParam4,
        // whose tabIndex entry is what passing the tabIndex key here refers to.
        fundPerformanceBuilder.addTab(
            arrayListOf(
                NumberUtils2.getString(StringRes2.performance_distribution),
                NumberUtils2.getString(StringRes2.various_performance)
            ),
            tabIndex,
            object : WindGroupMultiBuilder.OnTabModelCallback {
                override fun onTabModels(): List<List<WindGroupTabModel>> {

                    return arrayListOf(
                        arrayListOf<WindGroupTabModel>(
                            WindChartTabModel(
                                WChartType.PieChart,
                                LayoutRes3.fund_performance_distribution,
                                windTableParam4
                            )
                        ),

                        arrayListOf<WindGroupTabModel>(
                            WindChartTabModel(
                                WChartType.HorizontalHisChart,
                                LayoutRes3.fund_various_performance,
                                windTableParam4
                            )
                        )

                    )
                }

            }
        )
        chartsTablesNew?.addGroupBuilder(fundPerformanceBuilder)
        // Binding comes after every group has been added, so the recycler view receives the full
        // set of sections in insertion order.
        chartsTablesNew?.bindToRecyclerView((binding as FragmentFundMarketOverviewBinding).recyclerView)

    }
    companion object{
        /**
         * One key, used both as the parameter entry set in initData and as the tab key passed to
         * addTab.
         */
        const val tabIndex = "tabIndex"
        /**
         * Passed to the container constructor in initTable.
         */
        const val SERVICE_ID = 287L
    }
}
