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

    /** The group's title line. */
    fun addTitle(group: ReportGroup): WindGroupMultiBuilder {
        parts.add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TITLE, group.title, 0, param).also { it.group = group })
        return this
    }

    /** A chart of the group: type picks a trend or a pie. */
    fun addChart(type: WChartType, xmlRes: Int, param: WindTableSimpleParam): WindGroupMultiBuilder {
        val kind = if (type == WChartType.PieChart) ConfigReportEngine.KIND_PIE else ConfigReportEngine.KIND_CHART
        parts.add(ConfigReportEngine.Part(kind, null, xmlRes, param))
        return this
    }

    /** A chart of the group as its tab model gives it (type, configuration and set). */
    fun addChart(model: WindChartTabModel): WindGroupMultiBuilder = addChart(model.type, model.xmlRes, model.param)

    /** The group's table, its cells formatted by adapter (null: as the service answers them). */
    fun setTable(xmlRes: Int, param: WindTableSimpleParam, callback: IConfigCallback?, adapter: IWindConfigReportAdapter?): WindGroupMultiBuilder {
        parts.add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TABLE, null, xmlRes, param).also { it.adapter = adapter })
        return this
    }

    /** The charts that each tab of a group's tab row shows. */
    interface OnTabModelCallback {
        fun onTabModels(): List<List<WindGroupTabModel>>
    }

    /**
     * A tab row of the captions titles over the charts of the picked tab (the first at start);
     * picking a tab puts its index under key in the sets of its charts and asks again.
     */
    fun addTab(titles: List<String>, key: String, callback: OnTabModelCallback): WindGroupMultiBuilder {
        val models = callback.onTabModels()
        val first = models.flatten().filterIsInstance<WindChartTabModel>().firstOrNull()
        parts.add(ConfigReportEngine.Part(ConfigReportEngine.KIND_GROUP_TAB, null, 0, first?.param ?: param).also {
            it.tabTitles = titles
            it.tabModels = models
            it.tabKey = key
        })
        models.flatten().filterIsInstance<WindChartTabModel>().forEach { it.param[key] = "0" }
        return this
    }

    /** A part of the layout layoutRes, whose views tagged with a column key show param's first row. */
    fun addCustomView(layoutRes: Int, param: WindTableSimpleParam): WindGroupMultiBuilder {
        parts.add(ConfigReportEngine.Part(ConfigReportEngine.KIND_CUSTOM, null, 0, param).also { it.layoutRes = layoutRes })
        return this
    }

    /** The group's table; without showTitle the configuration's title is not shown. */
    @JvmOverloads
    fun setTable(xmlRes: Int, param: WindTableSimpleParam, showTitle: Boolean = true): WindGroupMultiBuilder {
        parts.add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TABLE, if (showTitle) null else "", xmlRes, param))
        return this
    }
}
