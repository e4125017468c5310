package ui.chart

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ui.filterview.view.CommonFilterView
import ui.wui.groupreport.WindGroupMultiBuilder
import ui.wui.recyclerview.WindRefreshRecyclerView
import ui.wui.report.config.ConfigReportEngine
import ui.wui.report.config.WindTableSimpleParam

/**
 * A list page of the config-report engine: its parts (tables, preference layouts, descriptions)
 * are the items of one RecyclerView, asked for together from the page's report service.
 * multiTableMode lets several parts share the list; cardTableMode shows each part as a card.
 */
class WConfigChartsTablesNew @JvmOverloads constructor(
    fragment: Fragment,
    serviceId: Long,
    version: String = "1.0"
) : ConfigReportEngine(fragment, serviceId, version) {

    /** Kept for the page: whether it shows a progress of its own while the list loads (the engine shows none). */
    var limitFragmentProgress = false

    /** Whether a list whose parts all came back empty shows one "no data" line instead of each part's. */
    fun setAllowGlobalEmptyView(allow: Boolean): WConfigChartsTablesNew {
        globalEmptyView = allow
        return this
    }

    fun multiTableMode(): WConfigChartsTablesNew {
        multiMode = true
        return this
    }

    fun cardTableMode(): WConfigChartsTablesNew {
        cardMode = true
        return this
    }

    /** A part whose first row shows as label/value lines (the columns' titles and values). */
    fun addConfigPreferenceLayout(title: String?, xmlRes: Int, param: WindTableSimpleParam): WConfigChartsTablesNew {
        addPart(KIND_PREFERENCE, title, xmlRes, param)
        return this
    }

    /** A table part: a header of the columns' titles, then one line per row. */
    fun addTable(title: String?, xmlRes: Int, param: WindTableSimpleParam): WConfigChartsTablesNew {
        addPart(KIND_TABLE, title, xmlRes, param)
        return this
    }

    /** A table part whose rows are the service's rows as they come (the same as addTable). */
    fun addAutoTable(title: String?, xmlRes: Int, param: WindTableSimpleParam): WConfigChartsTablesNew = addTable(title, xmlRes, param)

    /** A pie part: one slice per row of its configuration's second column, then the rows. */
    fun addPieChart(title: String?, xmlRes: Int, param: WindTableSimpleParam): WConfigChartsTablesNew {
        addPart(KIND_PIE, title, xmlRes, param)
        return this
    }

    /** A pie part of a group: titled with the group's title (and its date, for a dated group). */
    fun addPieChart(title: String?, xmlRes: Int, param: WindTableSimpleParam, group: ui.wui.report.model.ReportGroup): WConfigChartsTablesNew {
        addPart(KIND_PIE, title, xmlRes, param).group = group
        return this
    }

    /** Also asks for param's set (its answer is read by other parts, e.g. a dated group's date). */
    fun addWindTableParam(param: WindTableSimpleParam): WConfigChartsTablesNew {
        addPart(KIND_PARAM, null, 0, param)
        return this
    }

    /** adapter makes and binds the value cells of column columnKey of the parts fed by param. */
    fun addCustomTableAdapter(param: WindTableSimpleParam, adapter: ui.wui.report.config.IWindConfigReportAdapter, columnKey: String): WConfigChartsTablesNew {
        parts.filter { it.param === param }.forEach { it.cellAdapters[columnKey] = adapter }
        return this
    }

    /** A part that shows the text the service answers under param's name. */
    fun addDescribeTextView(param: WindTableSimpleParam, title: String?): WConfigChartsTablesNew {
        addPart(KIND_TEXT, title, 0, param)
        return this
    }

    /** A fixed text at its place in the list (e.g. the page's statement), from the string resource textRes. */
    fun addDescribeTextView(param: WindTableSimpleParam?, textRes: Int): WConfigChartsTablesNew {
        addPart(KIND_NOTE, null, 0, param ?: WindTableSimpleParam("note", "")).text = fragment.getString(textRes)
        return this
    }

    /** A part of the layout layoutRes, whose views tagged with a column key show param's first row. */
    fun addCustomView(layoutRes: Int, param: WindTableSimpleParam): WConfigChartsTablesNew {
        addPart(KIND_CUSTOM, null, 0, param).layoutRes = layoutRes
        return this
    }

    /** A trend chart part headed by a group's title (and its "more"). */
    fun addTrendChart(title: String?, xmlRes: Int, param: WindTableSimpleParam, group: ui.wui.report.model.ReportGroup): WConfigChartsTablesNew {
        addPart(KIND_TITLE, group.title, 0, param).group = group
        addPart(KIND_CHART, title, xmlRes, param)
        return this
    }

    /** A trend chart part: its configuration's first column is the axis, the others its lines. */
    fun addTrendChart(title: String?, xmlRes: Int, param: WindTableSimpleParam): WConfigChartsTablesNew {
        addPart(KIND_CHART, title, xmlRes, param)
        return this
    }

    /** Filter views for the sets of params, as the json asset assetName describes them. */
    fun addFilter(views: Array<out CommonFilterView>, assetName: String, vararg params: WindTableSimpleParam): WConfigChartsTablesNew {
        attachFilters(views, assetName, params)
        return this
    }

    /** The options of a filter added with addFilter come from the rows answered for param. */
    fun bindFilterRequest(view: CommonFilterView, param: WindTableSimpleParam): WConfigChartsTablesNew {
        attachFilterRequest(view, param)
        return this
    }

    /** A tab row whose tabs come from the rows answered for the first set; a picked tab goes into every set. */
    fun addScrollTabView(tabView: ui.wui.weight.ScrollStockTabView, vararg params: WindTableSimpleParam): WConfigChartsTablesNew {
        attachTabs(tabView, params, null)
        return this
    }

    /** The parts of a titled group, in the builder's order; no builder (a group that failed to build) adds none. */
    fun addGroupBuilder(builder: WindGroupMultiBuilder?): WConfigChartsTablesNew {
        builder?.let { attachGroup(it) }
        return this
    }

    fun bindToRecyclerView(recyclerView: RecyclerView?): WConfigChartsTablesNew {
        attachList(recyclerView)
        return this
    }

    /** Shows the parts in the refresh view's list; pulling it down asks again. */
    fun bindRefreshView(refreshView: WindRefreshRecyclerView): WConfigChartsTablesNew {
        attachRefresh(refreshView)
        return this
    }

    fun setLimitFragmentProgress(limit: Boolean): WConfigChartsTablesNew {
        limitFragmentProgress = limit
        return this
    }
}
