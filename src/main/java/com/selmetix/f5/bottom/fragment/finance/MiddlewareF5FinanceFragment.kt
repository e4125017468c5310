package com.selmetix.f5.bottom.fragment.finance

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import app.config.ListUtils

import com.selmetix.arch.fragment.MiddlewareBaseFragment
import com.selmetix.f5.bottom.parsedata.FinanceSimpleGroupModel
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.DisplayUtil

import binding.ReportFragmentBinding

import ui.chart.WChartType
import ui.chart.WConfigChartsTablesNew
import ui.wui.groupreport.WindChartTabModel
import ui.wui.groupreport.WindCustomTabModel
import ui.wui.groupreport.WindFilterTabModel
import ui.wui.report.config.WindTableParam

import util.ThemeUtils

import resources.AttrIds
import resources.ColorResources
import resources.ConfigResourceIds
import resources.LayoutIds
import resources.StringRes2

import f5api.F5TabHandler
import f5api.ServiceProvider

abstract class MiddlewareF5FinanceFragment : MiddlewareBaseFragment() {

    var secType: Int? = null

    var userId: String? = null
    var barChartMaxNumber = 7

    val chartFilterSimpleConfigFile = "f5_finance_chart_filter_simple_config.json"

    val chartFilterSimpleDynamicConfigFile = "f5_finance_chart_filter_simple_dynamic_config.json"

    val chartFilterDynamicConfigFile = "f5_finance_chart_filter_dynamic_config.json"

    abstract fun getServiceId(): Long

    abstract fun getServiceVersion(): String

    abstract fun initStockFinanceData()

    abstract fun setDataToChartsTable()

    /**
     * Order matters: secType must be set before initStockFinanceData, and chartsTablesNew must
     * exist before setDataToChartsTable fills it. The table is bound to the RecyclerView only
     * after that. If windCode is null, nothing past the bar limit and user id is set up.
     */
    override fun initTable() {
        context?.let {
            // Tablets show at most 10 bars and other devices 7. With no context, the default of 7
            // stays.
            barChartMaxNumber = if (DisplayUtil.isTablet(it)) 10 else 7
        }
        userId = SkyProcessor.getInstance().getUserId().toString()
        windCode?.let { mWindCode ->
            secType = F5WindTypeCache.getInstance().getSecType(mWindCode)
            initStockFinanceData()
            chartsTablesNew = WConfigChartsTablesNew(this, getServiceId(), getServiceVersion())
            chartsTablesNew?.multiTableMode()?.cardTableMode()

            // This bare cast throws ClassCastException before any chart data is set if binding is
            // not a ReportFragmentBinding.
            binding as ReportFragmentBinding
            setDataToChartsTable()
            chartsTablesNew?.bindToRecyclerView((binding as ReportFragmentBinding).recyclerView)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return inflateViewBinding(inflater, container)
    }

    open fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ReportFragmentBinding {
        return ReportFragmentBinding.inflate(inflater, container, false)
    }

    override fun isWindCodeNonEmpty(): Boolean {
        return true
    }

    // 优先使用参数中传入的 windCode
    override fun obtainWindCode(): String? {
        // A windCode passed in arguments under "F5_WIND_CODE" wins. The base lookup runs only when
        // arguments are null or lack that key.
        return arguments?.getString("F5_WIND_CODE") ?: super.obtainWindCode()
    }

    open fun getDefaultSecType() = -99

    /**
     * This is -99 unless overridden whenever secType was never set (windCode null) or the cache
     * returned null.
     */
    fun getNonNullSecType(): Int {
        return secType ?: getDefaultSecType()
    }

    /**
     * 根据 tab model 参数生成完整的 tab model
     * @param filterParam 配置表格的参数
     * @param chartParam 与当前filter表格联动更新的图表参数
     * @param configFile 参与筛选的配置文件路径
     */
    fun generateFilterTabModel(
        filterParam: WindTableParam,
        chartParam: WindTableParam,
        configFile: String = "f5_finance_chart_filter_config.json",
        clickFunction: (() -> Unit)? = null
    ): WindFilterTabModel? {

        val filterTabModel = WindFilterTabModel(configFile, filterParam).apply {
            setRelatedParams(arrayOf(chartParam))
            setNeedRequest(true)
            setMiddleFilterKey("filterConfig")

            // 查看详细数据按钮
            val viewDetailDataTv = TextView(context)
            viewDetailDataTv.setText(StringRes2.view_detail_data)
            viewDetailDataTv.setTextColor(
                ThemeUtils.getAttrColor(
                    viewDetailDataTv.context,
                    AttrIds.wind_link_text_color,
                    viewDetailDataTv.context.getColor(ColorResources.wind_click_5)
                )
            )
            // Tapping does nothing when no clickFunction was given.
            viewDetailDataTv.setOnClickListener {
                clickFunction?.invoke()
            }
            setCustomView(viewDetailDataTv)
        }

        return filterTabModel
    }

    /**
     * 生成通用趋势图的 tab model
     */
    fun generateCommonTrendChartTabModel(
        chartParam: WindTableParam
    ): WindCustomTabModel? {
        val trendChartTabModel = WindCustomTabModel(
            LayoutIds.config_f5_finance_common_chart,
            chartParam
        )

        return trendChartTabModel
    }

    /**
     * 生成累计季度与单季度联动的图表tabModel
     */
    fun generateQuarterHeapTrendChartTabModel(
        chartParam: WindTableParam,
    ): WindCustomTabModel? {
        val quarterChartTabModel = WindCustomTabModel(
            LayoutIds.config_f5_finance_quarter_chart,
            chartParam
        ).apply {
            // The first id is the cumulative-quarter chart and the second the single-quarter chart
            // that it switches with.
            setInitParams(
                intArrayOf(
                    ConfigResourceIds.finance_quarter_heap_trend_chart,
                    ConfigResourceIds.finance_single_quarter_trend_chart
                )
            )
        }

        return quarterChartTabModel
    }

    fun generateQuarterTrendChartTabModel(
        chartParam: WindTableParam,
    ): WindCustomTabModel? {
        val quarterChartTabModel = WindCustomTabModel(
            LayoutIds.config_f5_finance_quarter_chart,
            chartParam
        ).apply {
            // Same layout as the heap variant, but the common trend chart comes first.
            setInitParams(
                intArrayOf(
                    ConfigResourceIds.finance_common_trend_chart,
                    ConfigResourceIds.finance_single_quarter_trend_chart
                )
            )
        }

        return quarterChartTabModel
    }

    /**
     * 生成单季度图表的model
     */
    fun generateSingleQuarterTrendChartTabModel(chartParam: WindTableParam): WindChartTabModel? {
        return WindChartTabModel(
            WChartType.StandardTrendChart,
            ConfigResourceIds.finance_single_quarter_trend_chart,
            chartParam
        )
    }

    /**
     * @param groupModels 筛选配置表格提供的所有简表分组数据
     * @param index 选中的分组下标
     * @return 该分组下所有非空的简表名称
     */
    fun generateTabList(
        groupModels: List<FinanceSimpleGroupModel>,
        index: Int
    ): List<String>? {
        // Never returns null. A missing group index gives an empty list. Null or empty names are
        // skipped and order is kept, so names ["A", "", null, "B"] give ["A", "B"].
        val tabList = mutableListOf<String>()
        ListUtils.getOrNull(groupModels, index)?.itemList?.apply {
            for (i in 0 until size) {
                ListUtils.getOrNull(this, i)?.name.takeIf { !TextUtils.isEmpty(it) }?.let {
                    ListUtils.add(tabList, it)
                }
            }
        }
        return tabList
    }

    /**
     * 点击查看详细数据
     */
    fun viewDetailData(modelJson: String?, index: Int) {
        // Does nothing without a windCode. A null modelJson is passed on as an empty string.
        windCode?.apply {
            ServiceProvider.get(F5TabHandler::class.java)
                .showTabWithModel(this, index, false, modelJson ?: "")
        }
    }
}
