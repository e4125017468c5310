package ui.wui.groupreport

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import ui.chart.IConfigCallback
import ui.chart.WChartType
import ui.wui.report.config.ConfigReportEngine
import ui.wui.report.config.IWindConfigReportAdapter
import ui.wui.report.model.ReportGroup
import ui.wui.report.config.WindTableSimpleParam

/**
 * Collects a titled group of config-report parts (a title, charts, a table) that a page adds to
 * its list at once (WConfigChartsTablesNew.addGroupBuilder); param is the group's own set and
 * recyclerView the list the group is shown in.
 */
class WindGroupMultiBuilder(
    val context: Context,
    val param: WindTableSimpleParam,
    val recyclerView: RecyclerView?
) {
    val parts = mutableListOf<ConfigReportEngine.Part>()
    private var noDataHide = false

    /** Kept for the page: the group shown as two cards (its title and its tabs); the engine shows each part as a card of its own. */
    var twoCard = false

    fun setTwoCard(twoCard: Boolean): WindGroupMultiBuilder {
        this.twoCard = twoCard
        return this
    }

    /** With hide set, each part of the group (but its title) is left out of the list while its set has no rows. */
    fun setNoDataHide(hide: Boolean): WindGroupMultiBuilder {
        noDataHide = hide
        parts.forEach { it.noDataHide = hide && it.kind != ConfigReportEngine.KIND_TITLE }
        return this
    }

    private fun add(part: ConfigReportEngine.Part): WindGroupMultiBuilder {
        part.noDataHide = noDataHide && part.kind != ConfigReportEngine.KIND_TITLE
        parts.add(part)
        return this
    }

    /** The group's title line. */
    fun addTitle(group: ReportGroup): WindGroupMultiBuilder = addTitle(group, param)

    /** The group's title line, fed by titleParam (the group's no-data message shows while it has no rows). */
    fun addTitle(group: ReportGroup, titleParam: WindTableSimpleParam): WindGroupMultiBuilder =
        add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TITLE, group.title, 0, titleParam).also { it.group = group })

    /** A chart of the group: type picks a trend or a pie. */
    fun addChart(type: WChartType, xmlRes: Int, param: WindTableSimpleParam): WindGroupMultiBuilder {
        val kind = if (type == WChartType.PieChart) ConfigReportEngine.KIND_PIE else ConfigReportEngine.KIND_CHART
        return add(ConfigReportEngine.Part(kind, null, xmlRes, param))
    }

    /** A chart of the group as its tab model gives it (type, configuration, set, and whether it shows its header line). */
    fun addChart(model: WindChartTabModel): WindGroupMultiBuilder =
        addChart(model.type, model.xmlRes, model.param).also { parts.last().headerItem = model.isHeaderItem }

    /**
     * A grid of param's first row: its cells are the columns of the json asset assetName (a list
     * of {"key", "title"}), each title over its value; without that asset the grid shows nothing.
     */
    fun addWindConfigGridView(param: WindTableSimpleParam, assetName: String): WindGroupMultiBuilder {
        val columns = try {
            context.assets.open(assetName).bufferedReader().use { com.alibaba.fastjson.JSON.parseArray(it.readText()) }
                .map { (it as com.alibaba.fastjson.JSONObject).let { c -> Pair(c.getString("key") ?: "", c.getString("title") ?: "") } }
        } catch (e: Exception) {
            emptyList()
        }
        return add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TABLE, "", 0, param).also { it.gridColumns = columns })
    }

    /** The group's table, its cells formatted by adapter (null: as the service answers them). */
    fun setTable(xmlRes: Int, param: WindTableSimpleParam, callback: IConfigCallback?, adapter: IWindConfigReportAdapter?): WindGroupMultiBuilder {
        return add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TABLE, null, xmlRes, param).also { it.adapter = adapter })
    }

    /** The charts that each tab of a group's tab row shows. */
    interface OnTabModelCallback {
        fun onTabModels(): List<List<WindGroupTabModel?>>?
    }

    /**
     * A tab row of the captions titles over the charts of the picked tab (the first at start);
     * picking a tab puts its index under key in the sets of its charts and asks again. The row is
     * fed by tabParam (by default its first chart's set); the engine draws every tab row in one
     * style, whatever tabStyle.
     */
    @JvmOverloads
    fun addTab(titles: List<String>?, key: String, callback: OnTabModelCallback, tabParam: WindTableSimpleParam? = null,
               tabStyle: Int = 0): WindGroupMultiBuilder {
        val models = callback.onTabModels() ?: emptyList()
        val first = models.flatten().filterIsInstance<WindChartTabModel>().firstOrNull()
        add(ConfigReportEngine.Part(ConfigReportEngine.KIND_GROUP_TAB, null, 0, tabParam ?: first?.param ?: param).also {
            it.tabTitles = titles ?: emptyList()
            it.tabModels = models
            it.tabKey = key
        })
        models.flatten().filterIsInstance<WindChartTabModel>().forEach { it.param[key] = "0" }
        return this
    }

    /** The same as addTab(titles, key, callback, tabStyle = tabStyle). */
    fun addTab(titles: List<String>?, key: String, tabStyle: Int, callback: OnTabModelCallback): WindGroupMultiBuilder =
        addTab(titles, key, callback, tabStyle = tabStyle)

    /** A part of the layout layoutRes, whose views tagged with a column key show param's first row. */
    fun addCustomView(layoutRes: Int, param: WindTableSimpleParam): WindGroupMultiBuilder =
        add(ConfigReportEngine.Part(ConfigReportEngine.KIND_CUSTOM, null, 0, param).also { it.layoutRes = layoutRes })

    /** A custom part as its model gives it, its views handed the model's init params. */
    fun addCustomView(model: WindCustomTabModel): WindGroupMultiBuilder =
        add(ConfigReportEngine.Part(ConfigReportEngine.KIND_CUSTOM, null, 0, model.param).also {
            it.layoutRes = model.layoutRes
            it.initParams = model.getInitParams()
        })

    /**
     * A filter row: its filters' json asset is not in this build, so the row shows its custom view
     * (a link) alone, and nothing when it has none.
     */
    fun addFilterView(model: WindFilterTabModel): WindGroupMultiBuilder =
        add(ConfigReportEngine.Part(ConfigReportEngine.KIND_VIEW, null, 0, model.param ?: param).also { it.view = model.getCustomView() })

    /** The group's table; without showTitle the configuration's title is not shown. */
    @JvmOverloads
    fun setTable(xmlRes: Int, param: WindTableSimpleParam, showTitle: Boolean = true): WindGroupMultiBuilder {
        return add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TABLE, if (showTitle) null else "", xmlRes, param))
    }
}
