package ui.wui.groupreport

import ui.chart.WChartType
import ui.wui.report.config.WindTableSimpleParam

/** One chart of a config-report group: its kind, its configuration (an xml resource) and the set that feeds it. */
class WindChartTabModel(val type: WChartType, val xmlRes: Int, val param: WindTableSimpleParam) : WindGroupTabModel {
    /** Whether the chart shows its header line (its series' titles) above it. */
    var isHeaderItem = true
}
