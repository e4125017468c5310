/*
 * Builds a finance report screen: initStockFinanceData loads indicator group models into the
 * shared FinanceDataHolder.financeSimpleGroupModelList, and setDataToChartsTable then makes
 * twenty-three request params keyed "data0" to "data22" and appends one WindGroupMultiBuilder per
 * section to chartsTablesNew. keyIndicator, profitSheet, balanceSheet and cashFlowSheet read
 * groups 0, 6, 7 and 8 of that shared list, so the load must come first for them to see this
 * config. Each section's "display more" click asks the F5TabHandler service to select a tab index
 * for the current windCode. Every method catches Throwable, logs it under the class name, and
 * returns null or nothing instead of rethrowing.
 */
package com.selmetix.f5.bottom.fragment.finance

import adf.ConfigIds
import adf.PermissionStrings
import android.content.Context
import android.view.View
import com.selmetix.log.log1.Logger
import com.milerix.android.CommonServiceConstants
import binding.ReportFragmentBinding
import financedata.ActionIds
import financedata.FinanceDataHolder
import res.ConfigResourceIds
import res.LayoutIds
import res.StringRes2
import f5api.F5TabHandler
import f5api.ServiceProvider
import ui.chart.WChartType
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindCustomTabModel
import ui.wui.groupreport.WindFilterTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.groupreport.WindGroupTabModel
import ui.wui.report.config.WindTableMiddlewareParam
import ui.wui.report.config.WindTableParam
import ui.wui.report.model.ReportGroup
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.ResourceUtils2

class MiddlewareF5FinanceHSFragment : MiddlewareF5FinanceFragment() {

    /**
     * SERVICE_VERSION and SERVICE_ID are returned unchanged by getServiceVersion and getServiceId
     * below, so changing them here changes what the base fragment receives.
     */
    companion object {
        const val SERVICE_VERSION = "1.1"
        const val SERVICE_ID = 339L
    }

    override fun getServiceVersion(): String {
        return SERVICE_VERSION
    }

    override fun getServiceId(): Long {
        return SERVICE_ID
    }

    /**
     * Always returns 1. The "secType" entries put into the request params below come from
     * nonNullSecType, not directly from this method.
     */
    override fun getDefaultSecType(): Int {
        return 1
    }

    /**
     * Replaces the shared group model list with the groups parsed from
     * f5_finance_indicator_config_hs. If loading throws, the assignment never happens, so the
     * holder keeps whatever list it had before and the section builders read from that.
     */
    override fun initStockFinanceData() {
        try {
            FinanceDataHolder.financeSimpleGroupModelList = ActionIds.loadGroupModels(
                resources,
                ConfigResourceIds.f5_finance_indicator_config_hs
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment",
                e
            )
        }
    }

    /**
     * Builds every section in one pass. windCode!! is evaluated for each param starting with
     * data0, so a null windCode throws before any group is added and the whole method ends in the
     * catch with nothing added. All params share windCode and userId as text; only their extra
     * entries differ.
     */
    override fun setDataToChartsTable() {
        try {
            // data0, data2 and data4 carry identical extras: secType, singleQuarterConfig "false",
            // latestDefaultEnable "true" and itemMaxNumber from barChartMaxNumber. They become the
            // c argument of profitSheet, balanceSheet and cashFlowSheet, which feed them to the
            // filter and trend chart of each tab.
            var data0 = WindTableMiddlewareParam(
                "data0",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
                put("singleQuarterConfig", "false")
                put("latestDefaultEnable", "true")
                put(
                    "itemMaxNumber",
                    barChartMaxNumber.toString()
                )
            }

            // data1, data3, data5 and data7 through data14 carry only the key, windCode and
            // userId; they serve as table, title or forecast params further down, for example
            // data1 as the profit table and data13 as the quarterly profit title.
            var data1 = WindTableMiddlewareParam(
                "data1",
                windCode!!,
                userId.toString()
            )

            var data2 = WindTableMiddlewareParam(
                "data2",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
                put("singleQuarterConfig", "false")
                put("latestDefaultEnable", "true")
                put(
                    "itemMaxNumber",
                    barChartMaxNumber.toString()
                )
            }

            var data3 = WindTableMiddlewareParam(
                "data3",
                windCode!!,
                userId.toString()
            )

            var data4 = WindTableMiddlewareParam(
                "data4",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
                put("singleQuarterConfig", "false")
                put("latestDefaultEnable", "true")
                put(
                    "itemMaxNumber",
                    barChartMaxNumber.toString()
                )
            }

            var data5 = WindTableMiddlewareParam(
                "data5",
                windCode!!,
                userId.toString()
            )

            // data6 differs from data0 by adding filterConfig "8" and setting latestDefaultEnable
            // to "false". It is the b param of keyIndicator, so that builder, its eight filters
            // and all its charts are bound to these values.
            var data6 = WindTableMiddlewareParam(
                "data6",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
                put("singleQuarterConfig", "false")
                put("filterConfig", "8")
                put("latestDefaultEnable", "false")
                put(
                    "itemMaxNumber",
                    barChartMaxNumber.toString()
                )
            }

            var data7 = WindTableMiddlewareParam(
                "data7",
                windCode!!,
                userId.toString()
            )

            var data8 = WindTableMiddlewareParam(
                "data8",
                windCode!!,
                userId.toString()
            )

            var data9 = WindTableMiddlewareParam(
                "data9",
                windCode!!,
                userId.toString()
            )

            var data10 = WindTableMiddlewareParam(
                "data10",
                windCode!!,
                userId.toString()
            )

            var data11 = WindTableMiddlewareParam(
                "data11",
                windCode!!,
                userId.toString()
            )

            var data12 = WindTableMiddlewareParam(
                "data12",
                windCode!!,
                userId.toString()
            )

            var data13 = WindTableMiddlewareParam(
                "data13",
                windCode!!,
                userId.toString()
            )

            var data14 = WindTableMiddlewareParam(
                "data14",
                windCode!!,
                userId.toString()
            )

            // data15 carries only secType and is the tab param that balanceSheet passes to addTab;
            // no other section gives addTab its own param.
            var data15 = WindTableMiddlewareParam(
                "data15",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
            }

            // data16 to data19 set referType to CommonServiceConstants.configWindCode and go only
            // to goodwillAnalysis: data16 as the grid view's table param with tableConfigFlag
            // "grid", data17 as the chart param, data18 as the news param limited by itemMaxNumber
            // "1", and data19 as the title param.
            var data16 = WindTableMiddlewareParam(
                "data16",
                windCode!!,
                userId.toString()
            ).apply {
                put("referType", CommonServiceConstants.configWindCode)
                put("tableConfigFlag", "grid")
            }

            var data17 = WindTableMiddlewareParam(
                "data17",
                windCode!!,
                userId.toString()
            ).apply {
                put("referType", CommonServiceConstants.configWindCode)
            }

            var data18 = WindTableMiddlewareParam(
                "data18",
                windCode!!,
                userId.toString()
            ).apply {
                put("referType", CommonServiceConstants.configWindCode)
                put(
                    "itemMaxNumber",
                    "1"
                )
            }

            var data19 = WindTableMiddlewareParam(
                "data19",
                windCode!!,
                userId.toString()
            ).apply {
                put("referType", CommonServiceConstants.configWindCode)
            }

            // data20, data21 and data22 carry only secType; they are the b param of profitSheet,
            // balanceSheet and cashFlowSheet respectively.
            var data20 = WindTableMiddlewareParam(
                "data20",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
            }

            var data21 = WindTableMiddlewareParam(
                "data21",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
            }

            var data22 = WindTableMiddlewareParam(
                "data22",
                windCode!!,
                userId.toString()
            ).apply {
                put(
                    "secType",
                    nonNullSecType.toString()
                )
            }

            // The safe calls stop the chain if chartsTablesNew is null or if any addGroupBuilder
            // call returns null, skipping every later section. Groups are appended in this order:
            // perspective lens, currency filter, key indicators, profit, balance, cash flow,
            // quarterly profit, quarterly cash flow, goodwill. The currency filter is given
            // seventeen params, every one except data7, data15 and data16 to data19. A builder
            // method that fails returns null, and that null is what reaches addGroupBuilder.
            chartsTablesNew?.addGroupBuilder(financePerspectiveLens())
                ?.addGroupBuilder(
                    currency(
                        data0,
                        data1,
                        data2,
                        data3,
                        data4,
                        data5,
                        data6,
                        data8,
                        data9,
                        data10,
                        data11,
                        data12,
                        data13,
                        data14,
                        data20,
                        data21,
                        data22
                    )
                )?.addGroupBuilder(keyIndicator(data6, data7))
                ?.addGroupBuilder(profitSheet(data10, data20, data0, data1))
                ?.addGroupBuilder(balanceSheet(data11, data15, data21, data2, data3))
                ?.addGroupBuilder(cashFlowSheet(data12, data22, data4, data5))
                ?.addGroupBuilder(profitSheetQuarter(data13, data8))
                ?.addGroupBuilder(cashFlowSheetQuarter(data14, data9))
                ?.addGroupBuilder(goodwillAnalysis(data19, data17, data16, data18))

        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog(
                    "com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment",
                    e
                )
        }
    }

    /**
     * Builds the first section: one custom view from layout middleware_finance_perspective_lens,
     * initialised with windCode. None of the data params are involved, so this section is not
     * among the currency filter's related params.
     */
    private fun financePerspectiveLens(): WindGroupMultiBuilder? {
        try {
            // Creates a new anonymous WindTableParam with no request key; the builder and the
            // custom view share this one instance.
            val requestParams = object : WindTableParam() {}
            val context: Context = requireContext()
            // If binding is not a ReportFragmentBinding the cast throws ClassCastException, which
            // the catch logs before the method returns null; every builder below makes the same
            // cast.
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, requestParams, recyclerView
            )
            val windCustomTabModel = WindCustomTabModel(
                LayoutIds.middleware_finance_perspective_lens, requestParams
            )
            windCustomTabModel.setInitParams(windCode)
            windGroupMultiBuilder.addCustomView(windCustomTabModel)
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    //币种
    private fun currency(vararg tableParams: WindTableParam): WindGroupMultiBuilder? {
        // Builds a filter-only section from f5_finance_currency_config.json. tableParams arrives
        // as an array of every param passed by setDataToChartsTable and is handed to
        // setRelatedParams as one array, not spread; the builder and the filter share a fresh
        // unkeyed param.
        try {
            val requestParams = object : WindTableParam() {}
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, requestParams, recyclerView
            )
            val windFilterTabModel =
                WindFilterTabModel("f5_finance_currency_config.json", requestParams)
            windFilterTabModel.setRelatedParams(tableParams)
            windGroupMultiBuilder.addFilterView(windFilterTabModel)
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    //关键指标各分组的筛选参数
    private fun createFilterParam(requestKey: String): WindTableParam? {
        // Creates a new anonymous WindTableParam keyed by requestKey on every call, so each key
        // indicator tab, and each invocation of the tab callback, gets its own filter param.
        // Returns null only if construction throws.
        try {
            return object : WindTableParam(requestKey) {}
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    //关键指标
    private fun keyIndicator(
        b: WindTableParam,
        forecastParam: WindTableParam
    ): WindGroupMultiBuilder? {
        // Builds the key indicator section around b, which setDataToChartsTable passes as data6: a
        // title with a "display more" link, a forecast custom view bound to forecastParam (data7),
        // and a tab strip built from group 0 of the shared list.
        try {

            // When safeGet yields null for group 0, the let below is skipped and d stays null, so
            // every filter tab receives null from its lambda.
            val list =
                ListUtils.safeGet(FinanceDataHolder.financeSimpleGroupModelList, 0)
            // d is computed once here, so every { d } lambda in the tab callback returns this same
            // object rather than calling deepCopy again.
            val d = list?.let { JsonUtils2.deepCopy(it) }

            // generateTabList is given the same list and index 0 as the safeGet above, so both the
            // tabs and d come from group 0.
            val tabList = generateTabList(FinanceDataHolder.financeSimpleGroupModelList, 0)
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            // Unlike financePerspectiveLens and currency, this builder is created with b itself
            // rather than a fresh param.
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, b, recyclerView
            )

            // ReportGroup gets the localized key_indicators title, the literal "display more" and
            // true; every titled section below uses the same three-part form.
            val reportGroup = ReportGroup(
                getString(StringRes2.key_indicators),
                "display more", true
            )
            // The listener calls onKeyIndicatorMoreClick with this fragment, which selects tab
            // index 0.
            reportGroup.onMoreClickListener =
                View.OnClickListener { onKeyIndicatorMoreClick(this@MiddlewareF5FinanceHSFragment, it) }
            windGroupMultiBuilder.addTitle(reportGroup)

            // The forecast view from layout middleware_finance_forecast is added after the title
            // and before the tabs, and is bound to forecastParam instead of b.
            windGroupMultiBuilder.addCustomView(
                LayoutIds.middleware_finance_forecast,
                forecastParam
            )

            // Passes the tab list, the string "tabIndex" and the number 3072 together with a
            // callback; the tab models are created only when the builder invokes onTabModels, not
            // here.
            windGroupMultiBuilder.addTab(
                tabList,
                "tabIndex",
                3072,
                object : WindGroupMultiBuilder.OnTabModelCallback {
                    // Returns eight rows, each a filter model keyed "filter00" to "filter07"
                    // followed by a chart model, all bound to b. Rows 0, 1, 2 and 4 use the
                    // quarter heap trend chart, rows 5 and 6 the quarter trend chart, and rows 3
                    // and 7 pair chartFilterSimpleConfigFile with the common trend chart. For
                    // example, row 3 is built from createFilterParam("filter03"), b,
                    // chartFilterSimpleConfigFile and { d }.
                    override fun onTabModels(): List<List<WindGroupTabModel>>? {
                        try {
                            val p = arrayListOf(
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter00"),
                                        b
                                    ) { d },
                                    generateQuarterHeapTrendChartTabModel(b)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter01"),
                                        b
                                    ) { d },
                                    generateQuarterHeapTrendChartTabModel(b)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter02"),
                                        b
                                    ) { d },
                                    generateQuarterHeapTrendChartTabModel(b)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter03"),
                                        b,
                                        chartFilterSimpleConfigFile,
                                        { d }
                                    ),
                                    generateCommonTrendChartTabModel(b)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter04"),
                                        b
                                    ) { d },
                                    generateQuarterHeapTrendChartTabModel(b)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter05"),
                                        b
                                    ) { d },
                                    generateQuarterTrendChartTabModel(b)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter06"),
                                        b
                                    ) { d },
                                    generateQuarterTrendChartTabModel(b)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        createFilterParam("filter07"),
                                        b,
                                        chartFilterSimpleConfigFile,
                                        { d }
                                    ),
                                    generateCommonTrendChartTabModel(b)
                                )
                            )
                            return p
                        } catch (e: Throwable) {
                            // Logs under a tag of its own, separate from the outer keyIndicator
                            // tag, then returns null in place of the tab models.
                            Logger.getInstance()
                                .tryCatchLog(
                                    "com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment\$keyIndicator\$2\$2",
                                    e
                                )
                        }
                        return null
                    }
                })
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    /**
     * fragment is always this instance at the call sites here. Reading windCode at click time
     * picks up its current value, and a null windCode makes the click do nothing. The F5TabHandler
     * service is looked up anew on each click.
     */
    private fun onKeyIndicatorMoreClick(fragment: MiddlewareF5FinanceHSFragment, it: View) {
        try {
            val windCode = fragment.windCode
            if (windCode != null) {
                ServiceProvider.getService(
                    F5TabHandler::class.java
                ).onTabSelected(windCode, 0)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
    }

    //利润表
    private fun profitSheet(
        titleParam: WindTableParam,
        b: WindTableParam,
        c: WindTableParam,
        tableParam: WindTableParam
    ): WindGroupMultiBuilder? {
        // Builds the income statement section from group 6: a title bound to titleParam (data10),
        // three tabs whose filter and quarter heap trend chart use b (data20) and c (data0), and a
        // table from finance_profit_config_preference bound to tableParam (data1).
        try {
            val list =
                ListUtils.safeGet(FinanceDataHolder.financeSimpleGroupModelList, 6)
            // As in keyIndicator, d is computed once, here from group 6, and returned by all three
            // { d } lambdas, or is null when safeGet yields null.
            val d = list?.let { JsonUtils2.deepCopy(it) }

            val tabList = generateTabList(FinanceDataHolder.financeSimpleGroupModelList, 6)
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, titleParam, recyclerView
            )

            val reportGroup = ReportGroup(
                getString(StringRes2.income_statement),
                "display more", true
            )
            // Clicking "display more" selects tab index 4 through onProfitSheetMoreClick.
            reportGroup.onMoreClickListener = View.OnClickListener {
                onProfitSheetMoreClick(
                    this@MiddlewareF5FinanceHSFragment,
                    it
                )
            }
            // This overload also takes titleParam, unlike the single-argument addTitle used by
            // keyIndicator.
            windGroupMultiBuilder.addTitle(reportGroup, titleParam)

            // No number is passed here, unlike the 3072 in keyIndicator.
            windGroupMultiBuilder.addTab(
                tabList,
                "tabIndex",
                object : WindGroupMultiBuilder.OnTabModelCallback {
                    // All three rows are built identically and reuse the same b and c objects, so
                    // whatever those params hold is shared across the tabs; only the tab models
                    // themselves are new per row.
                    override fun onTabModels(): List<List<WindGroupTabModel>>? {
                        try {
                            val p = arrayListOf<List<WindGroupTabModel>>(
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ), generateQuarterHeapTrendChartTabModel(c)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ), generateQuarterHeapTrendChartTabModel(c)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ), generateQuarterHeapTrendChartTabModel(c)
                                )
                            )
                            return p
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog(
                                    "com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment\$profitSheet\$2\$2",
                                    e
                                )
                        }
                        return null
                    }
                })
            // The table is set after the tabs and uses tableParam rather than the builder's own
            // titleParam.
            windGroupMultiBuilder.setTable(
                ConfigResourceIds.finance_profit_config_preference,
                tableParam
            )
            // Returns the fully configured builder, which setDataToChartsTable passes straight to
            // addGroupBuilder.
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    /**
     * Same shape as onKeyIndicatorMoreClick, selecting tab index 4 for the current windCode.
     */
    private fun onProfitSheetMoreClick(fragment: MiddlewareF5FinanceHSFragment, it: View) {
        try {
            val windCode = fragment.windCode
            if (windCode != null) {
                ServiceProvider.getService(
                    F5TabHandler::class.java
                ).onTabSelected(windCode, 4)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
    }

    //资产负债表
    private fun balanceSheet(
        titleParam: WindTableParam,
        tabParam: WindTableParam,
        b: WindTableParam,
        c: WindTableParam,
        tableParam: WindTableParam
    ): WindGroupMultiBuilder? {
        // Builds the balance sheet section from group 7 with titleParam data11, tab param data15,
        // b data21, c data2 and table param data3.
        try {
            val list =
                ListUtils.safeGet(FinanceDataHolder.financeSimpleGroupModelList, 7)
            // d comes from group 7 the same way, computed once and shared by all three lambdas.
            val d = list?.let { JsonUtils2.deepCopy(it) }

            val tabList = generateTabList(FinanceDataHolder.financeSimpleGroupModelList, 7)
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, titleParam, recyclerView
            )

            val reportGroup = ReportGroup(
                getString(StringRes2.balance_sheet),
                "display more", true
            )
            reportGroup.onMoreClickListener = View.OnClickListener { onBalanceSheetMoreClick(
                this@MiddlewareF5FinanceHSFragment,
                it
            ) }
            windGroupMultiBuilder.addTitle(reportGroup, titleParam)

            // Only this section passes a separate tabParam to addTab, as the argument after the
            // callback.
            windGroupMultiBuilder.addTab(
                tabList,
                "tabIndex",
                object : WindGroupMultiBuilder.OnTabModelCallback {
                    // Row 0 differs from the others: it uses chartFilterSimpleDynamicConfigFile
                    // with the common trend chart, while rows 1 and 2 use
                    // chartFilterDynamicConfigFile with the quarter heap trend chart, all bound to
                    // c.
                    override fun onTabModels(): List<List<WindGroupTabModel>>? {
                        try {
                            val p = arrayListOf<List<WindGroupTabModel>>(
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterSimpleDynamicConfigFile,
                                        { d }
                                    ), generateCommonTrendChartTabModel(c)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ), generateQuarterHeapTrendChartTabModel(c)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ), generateQuarterHeapTrendChartTabModel(c)
                                )
                            )
                            return p
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog(
                                    "com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment\$balanceSheet\$2\$2",
                                    e
                                )
                        }
                        return null
                    }
                },
                tabParam
            )
            // The table config is finance_balance_config_preference, bound to tableParam.
            windGroupMultiBuilder.setTable(
                ConfigResourceIds.finance_balance_config_preference,
                tableParam
            )
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    /**
     * Selects tab index 3 for the current windCode; a null windCode does nothing.
     */
    private fun onBalanceSheetMoreClick(fragment: MiddlewareF5FinanceHSFragment, it: View) {
        try {
            val windCode = fragment.windCode
            if (windCode != null) {
                ServiceProvider.getService(
                    F5TabHandler::class.java
                ).onTabSelected(windCode, 3)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
    }

    //现金流量表
    private fun cashFlowSheet(
        titleParam: WindTableParam,
        b: WindTableParam,
        c: WindTableParam,
        tableParam: WindTableParam
    ): WindGroupMultiBuilder? {
        // Builds the cash flow section from group 8, with titleParam data12, b data22, c data4 and
        // table param data5. Apart from the group index, title, click target and table config, it
        // follows profitSheet step for step.
        try {
            val list =
                ListUtils.safeGet(FinanceDataHolder.financeSimpleGroupModelList, 8)
            val d = list?.let { JsonUtils2.deepCopy(it) }

            val tabList = generateTabList(FinanceDataHolder.financeSimpleGroupModelList, 8)
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, titleParam, recyclerView
            )

            val reportGroup = ReportGroup(
                getString(StringRes2.cash_flow_statement),
                "display more", true
            )
            reportGroup.onMoreClickListener = View.OnClickListener { onCashFlowSheetMoreClick(
                this@MiddlewareF5FinanceHSFragment,
                it
            ) }
            windGroupMultiBuilder.addTitle(reportGroup, titleParam)

            windGroupMultiBuilder.addTab(
                tabList,
                "tabIndex",
                object : WindGroupMultiBuilder.OnTabModelCallback {
                    // Three identical rows, each a chartFilterDynamicConfigFile filter plus a
                    // quarter heap trend chart on c.
                    override fun onTabModels(): List<List<WindGroupTabModel>>? {
                        try {
                            val p = arrayListOf<List<WindGroupTabModel>>(
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ),
                                    generateQuarterHeapTrendChartTabModel(c)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ),
                                    generateQuarterHeapTrendChartTabModel(c)
                                ),
                                arrayListOf(
                                    generateFilterTabModel(
                                        b,
                                        c,
                                        chartFilterDynamicConfigFile,
                                        { d }
                                    ),
                                    generateQuarterHeapTrendChartTabModel(c)
                                )
                            )
                            return p
                        } catch (e: Throwable) {
                            Logger.getInstance()
                                .tryCatchLog(
                                    "com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment\$cashFlowSheet\$2\$2",
                                    e
                                )
                        }
                        return null
                    }
                })
            // The table comes from finance_cash_config_preference.
            windGroupMultiBuilder.setTable(
                ConfigResourceIds.finance_cash_config_preference,
                tableParam
            )
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    /**
     * Selects tab index 5 for the current windCode; a null windCode does nothing.
     */
    private fun onCashFlowSheetMoreClick(fragment: MiddlewareF5FinanceHSFragment, it: View) {
        try {
            val windCode = fragment.windCode
            if (windCode != null) {
                ServiceProvider.getService(
                    F5TabHandler::class.java
                ).onTabSelected(windCode, 5)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
    }

    //利润表（季）
    private fun profitSheetQuarter(
        titleParam: WindTableParam,
        tableParam: WindTableParam
    ): WindGroupMultiBuilder? {
        // Builds the quarterly income section with only a title and a table: titleParam is data13
        // and tableParam is data8, with no tabs and no read of the shared group list.
        try {
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, titleParam, recyclerView
            )

            val reportGroup = ReportGroup(
                getString(StringRes2.income_statement_quarterly),
                "display more", true
            )
            reportGroup.onMoreClickListener =
                View.OnClickListener {
                    onProfitSheetQuarterMoreClick(
                        this@MiddlewareF5FinanceHSFragment,
                        it
                    )
                }
            windGroupMultiBuilder.addTitle(reportGroup, titleParam)

            // The table config is finance_profit_quarter_config_preference.
            windGroupMultiBuilder.setTable(
                ConfigResourceIds.finance_profit_quarter_config_preference,
                tableParam
            )
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    /**
     * Selects tab index 6 for the current windCode.
     */
    private fun onProfitSheetQuarterMoreClick(fragment: MiddlewareF5FinanceHSFragment, it: View) {
        try {
            val windCode = fragment.windCode
            if (windCode != null) {
                ServiceProvider.getService(
                    F5TabHandler::class.java
                ).onTabSelected(windCode, 6)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
    }

    //现金流量表（季）
    private fun cashFlowSheetQuarter(
        titleParam: WindTableParam,
        tableParam: WindTableParam
    ): WindGroupMultiBuilder? {
        // Same layout as profitSheetQuarter, with titleParam data14, tableParam data9 and table
        // config finance_cash_quarter_config_preference.
        try {
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, titleParam, recyclerView
            )

            val reportGroup = ReportGroup(
                getString(StringRes2.cash_flow_statement_quarterly),
                "display more", true
            )
            reportGroup.onMoreClickListener =
                View.OnClickListener {
                    onCashFlowSheetQuarterMoreClick(
                        this@MiddlewareF5FinanceHSFragment,
                        it
                    )
                }
            windGroupMultiBuilder.addTitle(reportGroup, titleParam)

            windGroupMultiBuilder.setTable(
                ConfigResourceIds.finance_cash_quarter_config_preference,
                tableParam
            )
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    /**
     * Selects tab index 7 for the current windCode.
     */
    private fun onCashFlowSheetQuarterMoreClick(fragment: MiddlewareF5FinanceHSFragment, it: View) {
        try {
            val windCode = fragment.windCode
            if (windCode != null) {
                ServiceProvider.getService(
                    F5TabHandler::class.java
                ).onTabSelected(windCode, 7)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
    }

    //商誉分析
    private fun goodwillAnalysis(
        titleParam: WindTableParam,
        chartParam: WindTableParam,
        tableParam: WindTableParam,
        newsParam: WindTableParam
    ): WindGroupMultiBuilder? {
        // Builds the goodwill section with titleParam data19 and three content parts added in this
        // order: a grid custom view on tableParam (data16), a standard trend chart on chartParam
        // (data17), and a news custom view on newsParam (data18).
        try {
            val context: Context = requireContext()
            val recyclerView = (binding as ReportFragmentBinding).recyclerView
            val windGroupMultiBuilder = WindGroupMultiBuilder(
                context, titleParam, recyclerView
            )
            // setNoDataHide(true) is set right after construction, before any content is added; no
            // other section in this file sets it.
            windGroupMultiBuilder.setNoDataHide(true)

            val reportGroup = ReportGroup(
                getString(StringRes2.goodwill_analysis),
                "display more", true
            )
            // The no-data message comes from PermissionStrings.no_data through ResourceUtils2, not
            // from the fragment's getString used for the title.
            reportGroup.setNoDataMessage(ResourceUtils2.getString(PermissionStrings.no_data))
            reportGroup.onMoreClickListener = View.OnClickListener { onGoodwillAnalysisMoreClick(
                this@MiddlewareF5FinanceHSFragment,
                it
            ) }
            windGroupMultiBuilder.addTitle(reportGroup, titleParam)

            val windCustomTabModel1 = WindCustomTabModel(
                ConfigIds.config_wind_config_gridview_layout,
                tableParam
            )
            // The grid view is initialised with a JSON file name, whereas financePerspectiveLens
            // initialises its custom view with windCode.
            windCustomTabModel1.setInitParams("f5_finance_goodwill_grid_view.json")
            windGroupMultiBuilder.addCustomView(windCustomTabModel1)

            // The chart uses WChartType.StandardTrendChart with its config from
            // finance_goodwill_trend_chart.
            windGroupMultiBuilder.addChart(
                WindChartTabModel(
                    WChartType.StandardTrendChart,
                    ConfigResourceIds.finance_goodwill_trend_chart,
                    chartParam
                )
            )

            // The news view is bound to data18, the only param that sets itemMaxNumber to "1".
            val windCustomTabModel = WindCustomTabModel(
                LayoutIds.middleware_finance_goodwill_news,
                newsParam
            )
            windGroupMultiBuilder.addCustomView(windCustomTabModel)
            return windGroupMultiBuilder
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
        return null
    }

    /**
     * Selects tab index 9; a null windCode leaves the click without effect.
     */
    private fun onGoodwillAnalysisMoreClick(fragment: MiddlewareF5FinanceHSFragment, it: View) {
        try {
            val windCode = fragment.windCode
            if (windCode != null) {
                ServiceProvider.getService(
                    F5TabHandler::class.java
                ).onTabSelected(windCode, 9)
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment", e)
        }
    }

}
