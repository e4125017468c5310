/*
 * Shows customer or supplier share data as a ring pie chart, with tabs to pick a report period.
 * refreshData first trims the report periods against a limit date. If the trimmed period list
 * matches the previous one, it re-renders the chart for the current selectedKey; otherwise it
 * rebuilds the filter tabs, whose init and selection callbacks go through applySelection to
 * renderPieChart. renderPieChart turns each entry's sales and percentage into sectors, works out a
 * total, adds an "other" sector for any gap, and scales amounts by a chosen unit. The category
 * value ("customer" or "supplier") picks the ratio field and labels; any other value gives zero
 * ratios and empty titles.
 */
package com.selmetix.f5.bottom.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import app.config.DateUtils3
import app.config.ListUtils
import app.config.NumberUtils2
import app.config.ResourceUtils2
import com.selmetix.f5.base.weight.F5LiveLinearLayout
import com.selmetix.f5request.model.base.F5CustomerSupplierDataInfo
import com.selmetix.log.log1.LogHelper
import com.selmetix.util.AppLanguageUtils
import f5.databinding.F5CustomerSupplierContentViewBinding
import report.ChatGroupInfoBinding
import report.ConfigIds
import tools.NumberFormatter
import res.StringRes2
import numeric.DecimalUtils
import ext.ActionIds
import java.util.Calendar
import ui.chart.WChartsFactory
import ui.chart.data.PieSeriesDataSet
import ui.chart.data.WChartPieItem
import ui.chart.data.WChartSeriesItem
import ui.chart.data.WChartSeriesType
import ui.filterview.data.FilterItem
import ui.filterview.data.Option
import ui.filterview.data.WFilterMode
import ui.filterview.listener.ISelectedResultCallback
import ui.utils.CalculateUtils

// 客户分析/供应商分析 数据区域
@SuppressLint("ViewConstructor")
class F5CustomerSupplierContentView @JvmOverloads constructor(
    context: Context,
    private val category: String,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : F5LiveLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout is added to this view as soon as it is
     * constructed.
     */
    private val binding = F5CustomerSupplierContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the latest filtered data; applySelection reads it when a callback fires, so tab
     * callbacks always render from the newest refresh.
     */
    private var customerSupplierData: F5CustomerSupplierDataInfo? = null
    private var callback: RefreshCallback? = null
    /**
     * Stays empty until the first filter callback; a refresh before that looks up key "" and
     * usually gets nulls, so renderPieChart shows the empty view.
     */
    private var selectedKey: String = ""

    // 过滤报告期：保留晚于基准日期（今天偏移 -5）的报告期；若没有且存在无法解析的日期，则保留无法解析的日期
    private fun filterReportPeriods(
        data: F5CustomerSupplierDataInfo
    ): F5CustomerSupplierDataInfo {
        // The limit is today's date shifted by -5 through NumberFormatter.shiftDate, in the same
        // yyyy-MM-dd format that parseTime reads below.
        val today = DateUtils3.getInstance().getDate("yyyy-MM-dd")
        val limitDate = NumberFormatter.shiftDate(-5, today, "yyyy-MM-dd")

        val filteredList = mutableListOf<String>()
        val invalidList = mutableListOf<String>()

        data.reportPeriods.forEach {
            val timestamp = DateUtils3.getInstance().parseTime(it, "yyyy-MM-dd")
            // A timestamp of zero or less counts as unparseable, and the period is kept aside as a
            // fallback.
            if (timestamp <= 0) {
                invalidList.add(it)
            } else {
                // The limit is parsed again on every pass, but it gives the same value each time
                // because limitDate does not change.
                val limitTimestamp = DateUtils3.getInstance().parseTime(limitDate, "yyyy-MM-dd")
                // The comparison is strict, so a period equal to the limit date is dropped.
                if (limitTimestamp < timestamp) {
                    filteredList.add(it)
                }
            }
        }

        // The input object is changed in place and returned. Example: ["2001-03-31", "abc"] with
        // an old first date gives an empty filtered list, so ["abc"] is kept; if no period
        // survives and none is unparseable, the list ends up empty.
        data.reportPeriods = if (filteredList.isEmpty() && invalidList.isNotEmpty()) invalidList else filteredList
        return data
    }

    // <展示日期, 完整日期>
    private fun buildPeriodLabels(reportPeriod: String):Pair<String, String>{
        var showDate = ""
        var realDate = ""
        val timestamp = DateUtils3.getInstance().parseTime(reportPeriod, "yyyy-MM-dd")

        if (timestamp > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis =  timestamp

            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based (January is 0), and that value goes straight to the
            // ConfigIds helpers.
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val quarter = ConfigIds.getReportMonth(month)
            val quarterStartMonth = ConfigIds.getQuarter(month)
            // Only the second element of the result, the quarter end, is used below.
            val baseCumulative = ConfigIds.checkReportYearMonth(year, quarter, day, quarterStartMonth)

            val endDayOfQuarter = baseCumulative.second
            val endMonth = ConfigIds.toReportPeriodType(endDayOfQuarter)
            val endMonthAndDay = ConfigIds.getReportPeriodLabels(endMonth)

            val monthStr = endMonthAndDay.first
            val dayStr = endMonthAndDay.second

            if (!TextUtils.isEmpty(monthStr)) {
                val shortYearStr = year.toString()
                // The tab label is the four-digit year followed by the month string from
                // ConfigIds, with no separator.
                showDate = "$shortYearStr$monthStr"
            }

            if (!TextUtils.isEmpty(dayStr)) {
                // The full label puts a space between the year and the day string; it is passed to
                // the Option as its fourth argument.
                realDate = "$year $dayStr"
            }

            return Pair(
                if (TextUtils.isEmpty(showDate)) reportPeriod else showDate,
                if (TextUtils.isEmpty(realDate)) reportPeriod else realDate,
            )
        } else {
            return Pair(
                reportPeriod,
                reportPeriod,
            )
        }
    }

    fun refreshData(dataInfo: F5CustomerSupplierDataInfo) {
        val filterValidData = filterReportPeriods(dataInfo) // 这里使用了报告期过滤

        // Comparing period lists avoids rebuilding the filter tabs, and losing the current tab,
        // when only the values behind the same periods changed.
        if (ChatGroupInfoBinding.isSameList(customerSupplierData?.reportPeriods, filterValidData.reportPeriods)) {
            LogHelper.i(TAG, "filter same, refresh view")
            // The data is replaced before rendering, because renderPieChart and later callbacks
            // read customerSupplierData.
            customerSupplierData = filterValidData

            // The previous tab selection is reused; if that period is missing from infoMap, the
            // view falls to its empty state.
            val dataInfoList = filterValidData.infoMap?.get(selectedKey)
            val totalInfo = customerSupplierData?.totalInfoMap?.get(selectedKey)

            renderPieChart(dataInfoList, totalInfo)
        } else {
            LogHelper.i(TAG, "filter different, refresh filter")
            customerSupplierData = filterValidData

            // step1. 刷新报告期筛选项
            binding.filterView.removeAllViews()
            // This id must match the key that applySelection reads from the result map.
            val filterGroup = FilterItem("customer_supplier")
            filterGroup.model = WFilterMode.TAB_FILTER.value

            val options = mutableListOf<Option>()
            // Each option carries the raw period string as its value, and that value later becomes
            // the key into infoMap. Only the first option is marked as selected.
            filterValidData.reportPeriods.forEachIndexed { index, period ->
                val labels = buildPeriodLabels(period)

                options.add(
                    Option(
                        labels.first,
                        period,
                        index == 0,
                        labels.second
                    )
                )
            }

            filterGroup.options = options

            // step2. 设置回调函数执行绘图
            binding.filterView.setSelectedResultCallback(object: ISelectedResultCallback {
                // The init callback only renders; it never asks the owner to reload.
                override fun onInitCallback(result: Map<String, String>) {
                    applySelection(result)
                }

                // A user selection re-renders at once and calls the refresh callback only when
                // needRequest is true.
                override fun onSelectedCallback(result: Map<String, String>, needRequest: Boolean) {
                    applySelection(result)

                    if (needRequest) {
                        callback?.refresh()
                    }
                }
            })

            // step3. 初始化筛选器
            binding.filterView.init(arrayListOf(filterGroup))
        }
    }

    /**
     * When the result map lacks the group key, the chart is cleared and selectedKey keeps its old
     * value.
     */
    private fun applySelection(result: Map<String, String>) {
        val newPeriod = result["customer_supplier"]
        if (newPeriod != null) {
            selectedKey = newPeriod

            val dataInfoList = customerSupplierData?.infoMap?.get(newPeriod)
            val totalInfo = customerSupplierData?.totalInfoMap?.get(newPeriod)

            renderPieChart(dataInfoList, totalInfo)
        } else {
            renderPieChart(null, null)
        }
    }

    private fun renderPieChart(
        dataInfoList: List<F5CustomerSupplierDataInfo.F5CustomerSupplierInfo>?,
        totalInfo: F5CustomerSupplierDataInfo.F5CustomerSupplierInfo?
    ) {
        // A non-empty list or a present total is enough to show the chart. With a null list,
        // though, Steps 1–3 are skipped, so the ring has no sectors and no centre text.
        if (!ListUtils.isEmpty(dataInfoList) || totalInfo != null) {
            binding.emptyView.visibility = GONE
            binding.filterView.visibility = VISIBLE
            binding.pieChart.visibility = VISIBLE

            // 构造图表数据
            val itemData = WChartPieItem()

            val pieDataSet = PieSeriesDataSet()
            var totalValue = 0.0
            var calculateTotalValue = 0.0
            var totalRatio = 0.0

            var otherValue = 0.0
            var offsetRatio = 0.0
            var hasOtherSector = false

            var unitTitle = ""
            var hasTotalInfo = false

            val isChinese = AppLanguageUtils.isChinese()

            // Step1. 准备分割板块
            dataInfoList?.let {
                val itemCountList = mutableListOf<Double>()

                it.forEach { info ->
                    val sales = NumberFormatter.parseDouble(info.salesAmount)

                    // Ratios arrive as percentages, so "35.5" becomes 0.355.
                    val ratioValue = if (NumberUtils2.isEqual("customer", category)) {
                        val ratio = NumberFormatter.parseDouble(info.ratioOfIncome) / 100
                        ratio
                    } else if (NumberUtils2.isEqual("supplier", category)) {
                        val ratio = NumberFormatter.parseDouble(info.ratioOfPurchase) / 100
                        ratio
                    } else {
                        0.0
                    }

                    // 统计
                    calculateTotalValue += sales
                    // totalRatio is the share that the listed entries cover; it is also used to
                    // size the "other" sector.
                    totalRatio += ratioValue

                    // 用于计算均值使用
                    itemCountList.add(sales)
                }

                // 对total进行处理
                val authTotalRatio = if (totalInfo != null) {
                    val value = if (NumberUtils2.isEqual("customer", category)) {
                        totalInfo.ratioOfIncome
                    } else if (NumberUtils2.isEqual("supplier", category)) {
                        totalInfo.ratioOfPurchase
                    } else {
                        ""
                    }

                    (NumberFormatter.parseDouble(value) / 100)
                } else {
                    0.0
                }

                // Total值优先级高于计算值
                if (totalInfo != null && authTotalRatio > 0.000001) {
                    totalValue = NumberFormatter.parseDouble(totalInfo.salesAmount) / authTotalRatio
                    hasTotalInfo = true
                }
                // This is the fallback when no usable total exists. Example: listed sales summing
                // to 300 with ratios summing to 0.6 give 300 / 0.6 = 500.
                if (!hasTotalInfo && totalRatio > 0.000001) {
                    totalValue = calculateTotalValue / totalRatio
                    hasTotalInfo = true
                }

                // Continuing the example: 500 > 300 and 0.6 < 0.999999, so otherValue = 200 and
                // offsetRatio = 0.4. The share always comes from the listed ratios, even when
                // totalValue came from totalInfo.
                if (hasTotalInfo && totalValue > calculateTotalValue && (totalRatio < 0.999999)) {
                    otherValue = totalValue - calculateTotalValue
                    offsetRatio = 1 - totalRatio

                    // 补充一个数值用于统计计算
                    itemCountList.add(otherValue)

                    hasOtherSector = true
                }

                // The other value is included here, so the chosen unit reflects every sector that
                // is drawn.
                val calculateTotalRepresentValue = CalculateUtils.calculateRepresentAverageValue(
                    itemCountList,
                    0.00999999,
                    CalculateUtils.RepresentCategory.CATEGORY_MIN_AVG.category
                )
                val representUnit = if (isChinese) CalculateUtils.getCNValueUnitPair(calculateTotalRepresentValue) else CalculateUtils.getENValueUnitPair(calculateTotalRepresentValue)
                // The first element is used as a divisor for every sector amount; the second
                // element is the unit text for the header.
                val unit = representUnit.first.toLong()
                unitTitle = representUnit.second

                // Step2. 准备第一层板块
                it.forEach { info ->
                    val name = info.unitName
                    val ratio = if (NumberUtils2.isEqual("customer", category)) {
                        info.ratioOfIncome
                    } else if (NumberUtils2.isEqual("supplier", category)) {
                        info.ratioOfPurchase
                    } else {
                        ""
                    }

                    val displaySales = NumberFormatter.parseDouble(info.salesAmount)
                    // Example: with unit 10000, sales of 123456 become 12.35 after rounding to two
                    // decimals and then go through ActionIds.formatValue.
                    val clipSales = ActionIds.formatValue(DecimalUtils.round(displaySales / unit, 2))
                    // Each sector's share comes from the entry's own percentage field, not from
                    // its sales against the total.
                    pieDataSet.add(
                        name,
                        (NumberFormatter.parseDouble(ratio) / 100),
                        clipSales
                    )
                }

                // Step3. 补充 “其他” 板块
                if (hasOtherSector) {
                    // Falls back to an empty title for an unknown category.
                    val otherTitle = if (NumberUtils2.isEqual("customer", category)) {
                        ResourceUtils2.getString(StringRes2.f5_other_customer)
                    } else if (NumberUtils2.isEqual("supplier", category)) {
                        ResourceUtils2.getString(StringRes2.f5_other_supplier)
                    } else {
                        ""
                    }

                    val clipSales = ActionIds.formatValue(DecimalUtils.round(otherValue / unit, 2))

                    pieDataSet.add(
                        otherTitle,
                        offsetRatio,
                        clipSales
                    )
                }
            }

            // Step4. 配置第二层的展示Item，也就是中心圆的内容
            val centralItem = WChartSeriesItem(0)
            // Centre text is set only when a total was worked out. That total is not divided by
            // unit, unlike the sector amounts.
            if (hasTotalInfo) {
                val totalTitle = ResourceUtils2.getString(StringRes2.f5_total)
                centralItem.name = totalTitle

                // The unscaled total is passed to fixTText with 2 and true.
                val clipSales = NumberFormatter.fixTText(totalValue, 2, true)
                centralItem.subname = clipSales
            }
            centralItem.type = WChartSeriesType.RING
            centralItem.pieDataSet = pieDataSet

            // Step5. 配置显示的第一层Label
            val stringBuilder = StringBuilder()
            // hasAmountTitle is false for any category other than the two known ones, so the
            // header then holds only the share title.
            val hasAmountTitle = if (NumberUtils2.isEqual("customer", category)) {
                stringBuilder.append(ResourceUtils2.getString(StringRes2.f5_sales_amount))
                true
            } else if (NumberUtils2.isEqual("supplier", category)) {
                stringBuilder.append(ResourceUtils2.getString(StringRes2.f5_purchase_amount))
                true
            } else {
                false
            }

            // 仅在有金额标题时追加单位和分隔符
            if (hasAmountTitle) {
                if (!TextUtils.isEmpty(unitTitle)) {
                    if (isChinese) {
                        stringBuilder.append("(")
                            .append(unitTitle)
                            .append(")")
                    } else {
                        stringBuilder.append(" (")
                            .append(unitTitle)
                            .append(")")
                    }
                }
                stringBuilder
                    .append(if (isChinese) "" else " ")
                    .append("|")
                    .append(if (isChinese) "" else " ")
            }
            stringBuilder
                .append(ResourceUtils2.getString(StringRes2.f5_occupy))

            // The two column headers are the unit name and the amount/share text built above.
            itemData.labelTitle = arrayListOf(
                ResourceUtils2.getString(StringRes2.f5_unit_name),
                stringBuilder.toString()
            )

            // Step6. 补充额外数据
            itemData.series.add(centralItem)

            // Step7. 构建图层
            WChartsFactory.buildChart(binding.pieChart, itemData)
        } else {
            // The tab filter is hidden too, so with no data for the chosen period the user also
            // loses the tabs.
            binding.filterView.visibility = GONE
            binding.pieChart.visibility = GONE
            binding.emptyView.visibility = VISIBLE
        }
    }

    /**
     * Passing null stops selection changes from triggering reloads.
     */
    fun setRefreshCallback(callback: RefreshCallback?) {
        this.callback = callback
    }

    /**
     * The owner implements this to fetch fresh data, then calls refreshData again.
     */
    interface RefreshCallback {
        fun refresh()
    }

    companion object {
        private const val TAG = "F5CustomerSupplierContentView"
    }
}
