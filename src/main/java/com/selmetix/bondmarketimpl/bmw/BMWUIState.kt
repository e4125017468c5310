package com.selmetix.bondmarketimpl.bmw

import android.graphics.Point
import app.bbq.subscribe.BBQSubIndicator
import app.config.DateFormats
import com.selmetix.bondmarketimpl.bmw.model.BMWOption
import com.selmetix.bondmarketimpl.bmw.model.ConditionBuilder
import windinfo.android.f5.net.bbq.network.SqlInput
import java.util.Vector

/**
 * BMW UI 状态
 */
class BMWUIState(
    val onStateChanged: () -> Unit,
    private val onCellSelected: (() -> Unit)? = null
) {

    /** 排序索引 */
    var sortIndex: Int = 0
        set(value) {
            // Notifies on every assignment, even when the value is unchanged, unlike date.
            field = value
            onStateChanged()
        }

    /** 周期类型 */
    var periodType: Int = 0
        set(value) {
            field = value
            onStateChanged()
        }

    /** 订阅类型 */
    var subType: Int = 0
        set(value) {
            field = value
            onStateChanged()
        }

    /** 日期，null 表示最新 */
    var date: String? = null
        set(value) {
            // A value equal to DateFormats.today("yyyyMMdd") is stored as null and so counts as
            // "latest". Listeners fire only when the stored value actually changes.
            val actual = if (value == DateFormats.today("yyyyMMdd")) null else value
            if (field != actual) {
                field = actual
                onStateChanged()
            }
        }

    /** 当前选中的单元格坐标，null 表示未选中 */
    var selectedCell: Point? = null
        set(value) {
            field = value
            // Only onCellSelected fires here; a cell change does not trigger onStateChanged.
            onCellSelected?.invoke()
        }

    /**
     * 将 UI 状态应用到 SqlInput
     */
    fun applyToRequest(option: BMWOption, sqlInput: SqlInput) {
        option.baseFilter.requestApplier.invoke(sqlInput)

        option.sortParam.applyToRequest(sqlInput, sortIndex)
        option.subTypeParam?.applyToRequest(sqlInput, subType)

        // 根据日期状态选择正确的 periodBuilder
        val periodBuilder = if (isDateUnset()) option.latestPeriodParam else option.periodParam
        periodBuilder.applyToRequest(sqlInput, periodType)

        // The Date condition is added only for an explicit date; "latest" sends no date condition.
        date?.let {
            sqlInput.Conditions.add(ConditionBuilder.create("Date", it))
        }
    }

    /**
     * 将 UI 状态应用到 Indicators
     */
    fun applyToIndicators(option: BMWOption, indicators: Vector<BBQSubIndicator>) {
        option.baseFilter.indicatorApplier.invoke(indicators)

        option.sortParam.applyToIndicators(indicators, sortIndex)
        option.subTypeParam?.applyToIndicators(indicators, subType)

        // 根据日期状态选择正确的 periodBuilder
        val periodBuilder = if (isDateUnset()) option.latestPeriodParam else option.periodParam
        periodBuilder.applyToIndicators(indicators, periodType)
    }

    /**
     * 将 UI 状态应用到 SqlInput（包含单元格筛选）
     *
     * 该方法在 applyToRequest 基础上增加 selectedCell 的筛选条件，
     * 并且**不包含 subType**。
     *
     * @param option 配置
     * @param sqlInput 查询参数
     */
    fun applyCellFilterToRequest(option: BMWOption, sqlInput: SqlInput) {
        // 1. 基础筛选条件
        option.baseFilter.requestApplier.invoke(sqlInput)

        // 2. 排序参数
        option.sortParam.applyToRequest(sqlInput, sortIndex)

        // 3. 周期参数
        option.periodParam.applyToRequest(sqlInput, periodType)

        // 4. 日期参数
        date?.let {
            sqlInput.Conditions.add(ConditionBuilder.create("Date", it))
        }

        // 5. 选中的单元格筛选条件（不含 subType）
        selectedCell?.let { cell ->
            val stub = option.columnFilters.getOrNull(cell.x)
            // cell.x picks the column filter and cell.y the row filter. An index outside either
            // list gives null, so that filter is silently skipped. The column filter is applied
            // before the row filter.
            stub?.requestApplier?.invoke(sqlInput)
            val line = option.rowFilters.getOrNull(cell.y)
            line?.requestApplier?.invoke(sqlInput)
        }
    }

    /**
     * 将 UI 状态应用到 Indicators（包含单元格筛选）
     *
     * 与 applyCellFilterToRequest 对应。
     *
     * @param option 配置
     * @param indicators 指标列表
     */
    fun applyCellFilterToIndicators(option: BMWOption, indicators: Vector<BBQSubIndicator>) {
        // 1. 基础筛选条件
        option.baseFilter.indicatorApplier.invoke(indicators)

        // 2. 排序参数
        option.sortParam.applyToIndicators(indicators, sortIndex)

        // 3. 周期参数
        option.periodParam.applyToIndicators(indicators, periodType)

        // 4. 选中的单元格筛选条件
        selectedCell?.let { cell ->
            val stub = option.columnFilters.getOrNull(cell.x)
            stub?.indicatorApplier?.invoke(indicators)
            val line = option.rowFilters.getOrNull(cell.y)
            line?.indicatorApplier?.invoke(indicators)
        }
    }

    /**
     * 周期选择是否生效：周期类型为 2，或已设置日期且周期类型为 1
     */
    fun hasPeriodSelection(): Boolean {
        // && binds tighter than ||, so periodType 2 qualifies on its own. periodType 1 qualifies
        // only with a date set.
        return periodType == 2 ||
                !isDateUnset() && periodType == 1
    }

    /** 日期状态是否未设置（使用最新） */
    fun isDateUnset(): Boolean {
        return date == null
    }

    companion object
}
