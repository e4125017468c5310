/*
 * Shows a chart and a report table for one code, both filled by a WConfigChartsTables instance
 * bound to SERVICE_ID. initData builds a single-choice date filter from period lists and fills two
 * parameter sets. It then calls initTable, which installs a custom report adapter and registers
 * the chart with windTableParam0 and the table with windTableParam1, so both parameter sets must
 * exist before initTable runs. Picking a date resubmits both sets, while the filter in the table
 * header changes only chooseType in windTableParam1. A chart data callback sums report numbers
 * into the chart title.
 */
package windinfo.android.bussiness.performance_projection

import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import base.data.IData
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.sky.business.faster.model.Table
import com.selmetix.util.AppLanguageUtils
import converter.Table2ModelConverter
import databinding.PerformanceProjectionBinding
import formatting.NumberFormatter
import app.ids.ColorIds
import app.ids.LayoutRes3
import app.ids.StringRes2
import ralrator.RalraTorApi
import ralrator.ServiceLocator
import ui.chart.WConfigChartsTables
import ui.chart.WindSingleDataCallback
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.data.WFilterMode
import ui.filterview.view.CommonFilterView
import ui.wui.dialog.CommonAlertDialog
import ui.wui.report.config.IWindConfigReportAdapter
import ui.wui.report.config.WindTableSimpleParam
import ui.wui.report.model.ReportCell
import ui.wui.report.model.ReportColumn
import app.config.DateFormatProvider
import app.config.ListUtils
import utils.ResourceUtils
import wind.android.f9.fragment.ConfigBaseFragment

class PerformanceProjectionFragment : ConfigBaseFragment() {

    /**
     * The column keys below are the ones the adapter matches to choose custom views, bindings and
     * multiplex types, and SERVICE_ID is passed to WConfigChartsTables.
     */
    companion object {
        const val ALERTING_CONTENT = "_alertingContent"
        const val FORETELLING_NET_PROFIT = "foretellingNetProfit"
        const val FORETELLING_DEDUCTION_NET_PROFIT_SINGLE_QUARTER = "foretellingDeductionNetProfitSingleQuarter"
        const val ALERTING_ABSTRACT = "alertingAbstract"
        const val FORETELLING_DEDUCTION_NET_PROFIT_CHANGING = "foretellingDeductionNetProfitChanging"
        const val PRE_NET_PROFITS_SINGLE_QUARTER= "preNetProfitsSingleQuarter"
        const val SERVICE_ID  = 328L

        // 公共筛选项数据
        val commonFilterOptions:ArrayList<Option> = arrayListOf(
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_all), "",true),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_pa), "0", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_pm), "1", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_cs), "2", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_cl), "3", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_fl), "4", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_tl), "5", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_si), "6", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_sr), "7", false),
            Option(ResourceUtils.getString(StringRes2.performance_projection_option_un), "8", false)
        )
    }

    /**
     * Every other method casts the inherited binding to this type, so this must keep returning
     * PerformanceProjectionBinding.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): PerformanceProjectionBinding {
        return PerformanceProjectionBinding.inflate(layoutInflater, viewGroup, false)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initData() {
        // An empty code is replaced by a fixed default, so the windCode!! calls below cannot fail
        // on an empty value, though they still need it non-null.
        if (TextUtils.isEmpty(windCode)) windCode = "000001.SZ"
        // This is the date 24 hours before now, in yyyy-MM-dd, used with the current date to ask
        // for the period lists.
        val lastDayStr = DateFormatProvider.getInstance().formatHoursFromNow("yyyy-MM-dd", -24)
        val list = NumberFormatter.getPeriodLists(lastDayStr, NumberFormatter.getCurrentDate(), "yyyy-MM-dd")
        // list[0] holds the option keys and list[1] the display labels, and both are indexed by
        // the same position. On empty input the method returns before the parameters are set and
        // before initTable is called.
        if (ListUtils.isEmpty(list) || ListUtils.isEmpty(list[0] as List<String>) || ListUtils.isEmpty(list[1] as List<String>)) return
        // 第一项不作为日期选项
        val options = ArrayList<Option>()
        // Index 0 is skipped and index 1 is preselected. For example, keys [k0,k1,k2] with labels
        // [l0,l1,l2] give the options (l1,k1,selected) and (l2,k2). list[1] needs at least as many
        // entries as list[0].
        for ((index, key) in (list[0] as List<String>).withIndex()) {
            if (index == 0) continue
            val value = (list[1] as List<String>)[index]
            options.add(Option(value, key, index == 1))
        }
        // The item key "chooseDate" is the same key the selection callback writes into both
        // parameter sets.
        val filterItem = FilterItem("chooseDate")
        filterItem.model = WFilterMode.SINGLE_CHOICE.value
        filterItem.options = options
        (binding as PerformanceProjectionBinding).filterView.initData(filterItem)
        (binding as PerformanceProjectionBinding).filterView.addSelectedCallback {
            // The first selected option's value is written into both sets, so the chart and the
            // table stay on the same date before both are resubmitted together.
            windTableParam0.put("chooseDate", it.values.toMutableList()[0]?.value)
            windTableParam1.put("chooseDate", it.values.toMutableList()[0]?.value)
            //如果更新了日期 通知所有表格
            chartsTables?.submit(windTableParam0, windTableParam1)
        }
        //趋势表格参数
        windTableParam0 = WindTableSimpleParam("data0", windCode!!).apply {
            // The starting date is list[0][1], the same key as the preselected option, so the
            // first load matches what the filter shows.
            put("chooseDate", (list[0] as List<String>)[1])
        }
        //报警表格参数
        windTableParam1 = WindTableSimpleParam("data1", windCode!!).apply {
            put("chooseDate", (list[0] as List<String>)[1])
            // An empty chooseType matches the all option, which is the one preselected in
            // commonFilterOptions.
            put("chooseType", "")
            put("selected", "0")
            // The group id comes from the current group and is null when there is no current
            // group.
            put("groupId", ServiceLocator.get(RalraTorApi::class.java).getCurrentGroup()?.sectorId)
        }
        initTable()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initTable() {
        (binding as PerformanceProjectionBinding).tableView.apply {

            // This adapter swaps in custom header and cell views for the keyed columns and falls
            // back to the superclass defaults for the rest.
            addCustomReportAdapter(object : IWindConfigReportAdapter {
                override fun createHeaderScrolledItemView(
                    parent: ViewGroup,
                    column: ReportCell?,
                    position: Int
                ): View {
                    // Only header position 0 becomes the type filter, and every other position
                    // uses the default header item view.
                    return if (position == 0) {
                        CommonFilterView(this@PerformanceProjectionFragment.context!!).apply {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            val filterItem = FilterItem("chooseType")
                            filterItem.model = WFilterMode.SINGLE_CHOICE.value
                            filterItem.options = commonFilterOptions
                            initData(filterItem)
                            // Callbacks are cleared before one is added, so only the callback
                            // below runs on selection.
                            clearSelectedCallback()
                            addSelectedCallback {
                                // Only the table parameters are changed in place and resubmitted,
                                // so the chart keeps its current data.
                                chartsTables?.submit(windTableParam1.apply { put("chooseType", it.values.toMutableList()[0]?.value) })
                            }
                        }
                    } else {
                        super.createHeaderFixedItemView(parent, column, position)
                    }
                }

                override fun createScrolledItemView(
                    parent: ViewGroup,
                    column: ReportCell?,
                    position: Int
                ): View? {
                    // The view kind depends on the column key. The alert-content column gets a
                    // plain clickable TextView and the five numeric keys get
                    // PerformanceProjectionItemView.
                    return when(column?.columnKey){
                        ALERTING_CONTENT -> {
                            TextView(this@PerformanceProjectionFragment.context!!)
                        }
                        FORETELLING_NET_PROFIT,FORETELLING_DEDUCTION_NET_PROFIT_SINGLE_QUARTER,ALERTING_ABSTRACT,FORETELLING_DEDUCTION_NET_PROFIT_CHANGING,PRE_NET_PROFITS_SINGLE_QUARTER -> {
                            PerformanceProjectionItemView(this@PerformanceProjectionFragment.context!!)
                        }
                        else->{
                            super.createScrolledItemView(parent, column, position)
                        }
                    }
                }

                override fun bindHeaderScrolledItemData(
                    contentView: View,
                    data: List<ReportCell>?,
                    position: Int
                ): Boolean {
                    // Returning true for the filter view marks it as bound, since it was already
                    // fully set up when it was created.
                    return when(contentView){
                        is CommonFilterView->{
                            true
                        }
                        else->{
                            super.bindHeaderFixedItemData(contentView, data, position)
                        }
                    }
                }
                override fun bindScrolledItemData(
                    contentView: View,
                    data: List<ReportCell>?,
                    position: Int
                ): Boolean {
                    // The key is read from the cell at this position, which is the same cell that
                    // the text and the dialog use.
                    return when(data?.get(position)?.columnKey){
                        ALERTING_CONTENT -> {
                            if(contentView is TextView){
                                // The cell shows a fixed label instead of its value, and the full
                                // value is shown only in the dialog opened on click.
                                contentView.text = ResourceUtils.getString(StringRes2.performance_analysis)
                                contentView.setTextColor(ResourceUtils.getColor(ColorIds.replay_hy_enable_color))
                                val fragment = this@PerformanceProjectionFragment
                                contentView.setOnClickListener {
                                    // The dialog title is empty and hidden, and the cell's
                                    // formatted value is set as left-aligned content.
                                    CommonAlertDialog.createDialog("", data!![position].columnFormatValue).apply {
                                        setContent(data[position].columnFormatValue, Gravity.START or Gravity.CENTER_VERTICAL)
                                        hideTitle()
                                        showDialog(fragment)
                                    }
                                }
                                true
                            }else{
                                super.bindScrolledItemData(contentView, data, position)
                            }
                        }
                        FORETELLING_NET_PROFIT,FORETELLING_DEDUCTION_NET_PROFIT_SINGLE_QUARTER,ALERTING_ABSTRACT,FORETELLING_DEDUCTION_NET_PROFIT_CHANGING,PRE_NET_PROFITS_SINGLE_QUARTER -> {
                            // The type check guards against a recycled view of another kind, which
                            // falls back to the default binding.
                            if(contentView is PerformanceProjectionItemView) {
                                // The cell is fetched with safeGet and then cast to ReportCell,
                                // which needs a non-null element at this position.
                                val item = ListUtils.safeGet(data, position) as ReportCell
                                contentView.setTextColor(item)
                                true
                            }else{
                                super.bindScrolledItemData(contentView, data, position)
                            }

                        }
                        else->{
                            super.bindScrolledItemData(contentView, data, position)
                        }
                    }
                }

                // Each custom view kind returns its own type number, 97 for the text cell and 98
                // for the item view, so recycled views are never reused across kinds. All other
                // columns keep the default type.
                override fun tableMultiplexType(column: ReportColumn?): Int {
                    return when(column?.columnKey){
                        ALERTING_CONTENT -> {
                            97
                        }
                        FORETELLING_NET_PROFIT,FORETELLING_DEDUCTION_NET_PROFIT_SINGLE_QUARTER,ALERTING_ABSTRACT,FORETELLING_DEDUCTION_NET_PROFIT_CHANGING,PRE_NET_PROFITS_SINGLE_QUARTER -> {
                            98
                        }
                        else->{
                            super.tableMultiplexType(column)
                        }
                    }
                }
            })

            // The chart is registered with the date-only parameters and the table with the
            // parameters that also carry type, selection and group.
            chartsTables = WConfigChartsTables(this@PerformanceProjectionFragment, SERVICE_ID)
                .cardTableMode(true)
                //添加表格
                .add((binding as PerformanceProjectionBinding).chartView, layout = LayoutRes3.xml_chart_config_performance_projection, parameter = windTableParam0)
                .add((binding as PerformanceProjectionBinding).tableView, layout = LayoutRes3.xml_table_config_performance_projection, parameter = windTableParam1)
                // 图表数据回调
                .addDataCallback(object:WindSingleDataCallback("data0") {
                    // The untyped payload is cast to Table and passed to the typed overload below.
                    override fun onMainReportData(data: Any) {
                        onMainReportData(data as Table)
                    }
                    fun onMainReportData(data: Table) {

                        var number = 0;
                        // The rows are converted to ChartDataModel and their reportNumber values
                        // are summed, with a null value counting as 0. For example, "3", "5" and
                        // null give 8.
                        Table2ModelConverter().convert(ChartDataModel::class.java, data).forEach {
                            number += it.reportNumber?.toInt() ?: 0;
                        }

                        val titleConfig = (binding as PerformanceProjectionBinding).chartView.titleConfig
                        titleConfig.titleGravity = Gravity.LEFT
                        titleConfig.paddingBottom = SizeUtils.dp2px(10f)

                        // The title uses the label of the first selected date option in the top
                        // filter.
                        val filterName = (binding as PerformanceProjectionBinding).filterView.selected[0].name

                        // The argument order depends on the language because the format string
                        // places the filter name and the count in different positions.
                        val formatText = if(AppLanguageUtils.isChinese()){
                            String.format(ResourceUtils.getString(StringRes2.performance_projection_chart_title),filterName,number)
                        }else{
                            String.format(ResourceUtils.getString(StringRes2.performance_projection_chart_title),number,filterName)
                        }
                        titleConfig.content = formatText
                    }
                })
        }
    }

    /**
     * This is the row model filled by Table2ModelConverter for the chart data, and the title sums
     * its reportNumber values.
     */
    data class ChartDataModel(
        var reportType: String? = "",
        val reportNumber:String? = ""
    ) : IData
}
