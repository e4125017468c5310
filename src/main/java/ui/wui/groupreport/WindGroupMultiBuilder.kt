package ui.wui.groupreport

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import ui.wui.report.config.ConfigReportEngine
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

    /** The group's table; without showTitle the configuration's title is not shown. */
    @JvmOverloads
    fun setTable(xmlRes: Int, param: WindTableSimpleParam, showTitle: Boolean = true): WindGroupMultiBuilder {
        parts.add(ConfigReportEngine.Part(ConfigReportEngine.KIND_TABLE, if (showTitle) null else "", xmlRes, param))
        return this
    }
}
