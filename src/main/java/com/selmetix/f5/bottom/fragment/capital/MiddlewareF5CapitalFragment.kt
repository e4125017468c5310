/*
 * Builds a capital-flow screen for one security, identified by its wind code, as a stack of card
 * groups in a single RecyclerView. initTable reads the device type, user id and security type,
 * creates the WConfigChartsTablesNew container, and then calls the abstract setDataToChartsTable.
 * That call lets a subclass assemble groups from the builder methods here (netFlow,
 * netFlowHistory, shszhkFlowStock) before the container is bound to the RecyclerView. The
 * parameter factories pair the wind code and user id with a fixed data key for each section. Most
 * methods catch Throwable, log it, and return null or do nothing, so callers must cope with null
 * builders and params.
 */
package com.selmetix.f5.bottom.fragment.capital

import android.view.LayoutInflater
import android.view.ViewGroup

import com.selmetix.arch.fragment.MiddlewareBaseFragment
import com.selmetix.f5.bottom.model.F5ConfigTabIndexBaseModel
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.speed.manager.SpeedListManager
import com.selmetix.util.DisplayUtil

import app.config.JsonUtils
import app.config.ResourceUtils

import f5.databinding.CapitalFragmentBinding

import ui.chart.WChartType
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindCustomTabModel
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.groupreport.WindGroupTabModel
import ui.wui.report.config.WindTableMiddlewareParam
import ui.wui.report.config.WindTableParam
import ui.wui.report.model.ReportGroup

import vc.ConfigResourceIds
import vc.LayoutIds
import vc.StringIds

import f5api.ServiceProvider
import f5api.StockNavigationHandler

/**
 * Subclasses supply the service id and version handed to WConfigChartsTablesNew, and choose which
 * groups setDataToChartsTable adds.
 */
abstract class MiddlewareF5CapitalFragment : MiddlewareBaseFragment() {

    /**
     * Set in initTable from F5WindTypeCache for the current wind code; it stays null when there is
     * no wind code or the lookup throws.
     */
    var secType: Int? = null

    /**
     * String form of the SkyProcessor user id, set in initTable and passed into every
     * WindTableMiddlewareParam built below; builders called before initTable pass null.
     */
    var userId: String? = null

    /**
     * Starts at 7 and is reset in initTable to 10 on tablets or 7 otherwise.
     */
    var barChartMaxNumber = 7

    /**
     * Passed with getServiceVersion to the WConfigChartsTablesNew constructor in initTable.
     */
    abstract fun getServiceId(): Long

    abstract fun getServiceVersion(): String

    /**
     * Returns null rather than throwing if inflation fails. Everything below casts binding to
     * CapitalFragmentBinding, so those casts then throw and their own catch blocks log the error.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CapitalFragmentBinding? {
        try {
            return CapitalFragmentBinding.inflate(inflater, container, false)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * Answers true unconditionally, whatever getWindCode currently returns.
     */
    override fun isWindCodeNonEmpty(): Boolean {
        return true
    }

    /**
     * The order matters: the container must exist before setDataToChartsTable fills it, and it is
     * bound to the RecyclerView only after it is filled. Any failure along the way is logged and
     * leaves the list unbound.
     */
    override fun initTable() {
        try {
            context?.let {
                // When context is null the previous value of barChartMaxNumber is kept.
                barChartMaxNumber = if (DisplayUtil.isTablet(it)) 10 else 7
            }
            userId = SkyProcessor.getInstance().getUserId().toString()
            // With no wind code the method stops before chartsTablesNew is created, so
            // setDataToChartsTable is never called and the RecyclerView gets no container.
            if (getWindCode() == null) {
                return
            }
            secType = F5WindTypeCache.Companion.getInstance().getSecType(getWindCode()!!)
            chartsTablesNew = WConfigChartsTablesNew(this, getServiceId(), getServiceVersion())
            // cardTableMode is applied to whatever multiTableMode returns, and is skipped when
            // that result is null.
            chartsTablesNew?.multiTableMode()?.apply {
                cardTableMode()
            }
            val b = binding as CapitalFragmentBinding
            // Runs after chartsTablesNew exists but before bindToRecyclerView, so groups the
            // subclass adds are already present when the container is bound.
            setDataToChartsTable()

            chartsTablesNew?.bindToRecyclerView((binding as CapitalFragmentBinding).recyclerView)
            // Ties SpeedListManager to the fragment lifecycle and attaches it to the same
            // RecyclerView the container uses.
            SpeedListManager(lifecycle).attachRecyclerView((binding as CapitalFragmentBinding).recyclerView)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
        }
    }

    /**
     * Called once per initTable, with chartsTablesNew already created and a non-null wind code.
     */
    abstract fun setDataToChartsTable()

    /**
     * The builder and its single custom view share one empty anonymous WindTableParam. The view's
     * init params are the raw wind code string, whereas the history views below receive JSON.
     */
    fun netFlow(): WindGroupMultiBuilder? {
        try {
            val netFlowParam = object : WindTableParam() {}
            val b = binding as CapitalFragmentBinding
            val builder = WindGroupMultiBuilder(requireContext(), netFlowParam, b.recyclerView)
            ReportGroup(getString(StringIds.capital_flow), "", true).apply { builder.addTitle(this) }

            val netFlowView = WindCustomTabModel(LayoutIds.middleware_capital_net_flow, netFlowParam).apply {
                setInitParams(this@MiddlewareF5CapitalFragment.getWindCode())
            }
            builder.addCustomView(netFlowView)
            return builder
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * Chart parameters keyed "data1". If the wind code is null, the !! throws; the exception is
     * caught and logged and the method returns null.
     */
    fun generateNetFlowHistoryChartParam(): WindTableParam? {
        try {
            return WindTableMiddlewareParam(
                "data1",
                getWindCode()!!,
                userId
            )
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * Builds a two-card group: a header view whose JSON carries tabIndex -1, then four tabs
     * labelled five, ten, twenty and sixty days under the key "tabIndex". The tab contents are
     * produced lazily by the callback.
     */
    fun netFlowHistory(
        historySummationParam: WindTableParam,
        historyChartParam: WindTableParam
    ): WindGroupMultiBuilder? {
        try {
            return WindGroupMultiBuilder(
                requireContext(),
                historyChartParam,
                (binding as CapitalFragmentBinding).recyclerView
            ).apply {
                setTwoCard(true)
                addCustomView(
                    WindCustomTabModel(
                        LayoutIds.middleware_capital_net_flow_history_title_group,
                        historySummationParam
                    ).apply {
                        val windCode = this@MiddlewareF5CapitalFragment.getWindCode()
                        setInitParams(
                            JsonUtils.toJson(F5ConfigTabIndexBaseModel().apply {
                                this.windCode = windCode
                                this.tabIndex = -1
                            })
                        )
                    }
                )
                addTab(
                    mutableListOf(
                        ResourceUtils.getString(StringIds.five_days_),
                        ResourceUtils.getString(StringIds.ten_days),
                        ResourceUtils.getString(StringIds.twenty_days),
                        ResourceUtils.getString(StringIds.sixty_days)
                    ),
                    "tabIndex",
                    object : WindGroupMultiBuilder.OnTabModelCallback {
                        // Returns one inner list per tab, in the order of the labels, and each
                        // holds a single view. For position i both the param and the JSON carry
                        // tabIndex i; for example, the "ten days" tab gets param2 with tabIndex 1
                        // and JSON tabIndex 1. Each param is built fresh, so put on one does not
                        // change the others. If any factory returns null, the !! throws and the
                        // whole callback returns null.
                        override fun onTabModels(): MutableList<MutableList<WindGroupTabModel>>? {
                            try {
                                // One chart per tab, each parameter set carrying its tab index
                                val param1 = generateNetFlowHistoryChartParam()!!
                                param1.put("tabIndex", 0)
                                val param2 = generateNetFlowHistoryChartParam()!!
                                param2.put("tabIndex", 1)
                                val param3 = generateNetFlowHistoryChartParam()!!
                                param3.put("tabIndex", 2)
                                val param4 = generateNetFlowHistoryChartParam()!!
                                param4.put("tabIndex", 3)
                                return arrayListOf<MutableList<WindGroupTabModel>>(
                                    arrayListOf<WindGroupTabModel>(
                                        WindCustomTabModel(
                                            LayoutIds.middleware_capital_net_flow_history,
                                            param1
                                        ).apply {
                                            val windCode = this@MiddlewareF5CapitalFragment.getWindCode()
                                            setInitParams(
                                                JsonUtils.toJson(F5ConfigTabIndexBaseModel().apply {
                                                    this.windCode = windCode
                                                    this.tabIndex = 0
                                                })
                                            )
                                        }
                                    ),
                                    arrayListOf<WindGroupTabModel>(
                                        WindCustomTabModel(
                                            LayoutIds.middleware_capital_net_flow_history,
                                            param2
                                        ).apply {
                                            val windCode = this@MiddlewareF5CapitalFragment.getWindCode()
                                            setInitParams(
                                                JsonUtils.toJson(F5ConfigTabIndexBaseModel().apply {
                                                    this.windCode = windCode
                                                    this.tabIndex = 1
                                                })
                                            )
                                        }
                                    ),
                                    arrayListOf<WindGroupTabModel>(
                                        WindCustomTabModel(
                                            LayoutIds.middleware_capital_net_flow_history,
                                            param3
                                        ).apply {
                                            val windCode = this@MiddlewareF5CapitalFragment.getWindCode()
                                            setInitParams(
                                                JsonUtils.toJson(F5ConfigTabIndexBaseModel().apply {
                                                    this.windCode = windCode
                                                    this.tabIndex = 2
                                                })
                                            )
                                        }
                                    ),
                                    arrayListOf<WindGroupTabModel>(
                                        WindCustomTabModel(
                                            LayoutIds.middleware_capital_net_flow_history,
                                            param4
                                        ).apply {
                                            val windCode = this@MiddlewareF5CapitalFragment.getWindCode()
                                            setInitParams(
                                                JsonUtils.toJson(F5ConfigTabIndexBaseModel().apply {
                                                    this.windCode = windCode
                                                    this.tabIndex = 3
                                                })
                                            )
                                        }
                                    )
                                )
                            } catch (t: Throwable) {
                                // The tag is a literal naming the anonymous callback instead of
                                // using MiddlewareF5CapitalFragment::class.java.name like the
                                // other handlers.
                                Logger.getInstance().tryCatchLog(
                                    "com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalFragment\$netFlowHistory\$1\$2",
                                    t
                                )
                                return null
                            }
                        }
                    },
                    tabStyle = 2
                )

            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * Same shape as generateNetFlowHistoryChartParam, but keyed "data0"; it also returns null when
     * there is no wind code.
     */
    fun generateNetFlowHistorySummationParam(): WindTableParam? {
        try {
            return WindTableMiddlewareParam(
                "data0",
                getWindCode()!!,
                userId
            )
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * Chart parameters for the shszhkFlowStock group, keyed "data5"; the result is null when there
     * is no wind code.
     */
    fun generateSHSZHKFlowStockChartParam(): WindTableParam? {
        try {
            return WindTableMiddlewareParam("data5", getWindCode()!!, userId)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * Table parameters for the same group, keyed "data4"; the result is null when there is no wind
     * code.
     */
    fun generateSHSZHKFlowStockTableParam(): WindTableParam? {
        try {
            return WindTableMiddlewareParam("data4", getWindCode()!!, userId)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * Builds the group in this order: a title with a "more" link, then a grid configured from the
     * bundled JSON file and fed by tableParam, then a standard trend chart fed by chartParam. The
     * builder itself is created on chartParam.
     */
    fun shszhkFlowStock(
        chartParam: WindTableParam,
        tableParam: WindTableParam
    ): WindGroupMultiBuilder? {
        try {
            return WindGroupMultiBuilder(
                requireContext(),
                chartParam,
                (binding as CapitalFragmentBinding).recyclerView
            ).apply {
                addTitle(ReportGroup(this@MiddlewareF5CapitalFragment.getString(StringIds.f5_shares_common_stock), "display more", true).apply {
                    // A tap opens the research view for the current wind code through the
                    // StockNavigationHandler service. It does nothing when no wind code is set,
                    // and any failure is logged inside the listener.
                    setOnMoreClickListener {
                        try {
                            this@MiddlewareF5CapitalFragment.getWindCode()?.let {
                                ServiceProvider.getService(StockNavigationHandler::class.java).openResearch(it)
                            }
                        } catch (t: Throwable) {
                            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
                        }
                    }
                })
                addWindConfigGridView(tableParam, "f5_capital_config_r1c3_grid_view.json")
                addChart(WindChartTabModel(
                    WChartType.StandardTrendChart,
                    ConfigResourceIds.capital_sh_sz_hk_flow_trend_chart,
                    chartParam
                ).apply {
                    isHeaderItem = false
                })
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }

    /**
     * The "F5_WIND_CODE" fragment argument wins. The base implementation is used when there are no
     * arguments or the key is missing or null, and null is returned if either path throws.
     */
    override fun obtainWindCode(): String? {
        try {
            return arguments?.getString("F5_WIND_CODE") ?: super.obtainWindCode()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(MiddlewareF5CapitalFragment::class.java.name, t)
            return null
        }
    }
}
