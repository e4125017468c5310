package ui.chart

import com.selmetix.sky.business.faster.model.Table
import ui.chart.charts.StandardTrendChart
import ui.chart.config.DotLineConfig
import ui.chart.data.origin.TrendOriginData
import ui.chart.renderer.PolyLineRenderer
import ui.chart.utils.Palette
import ui.wui.report.config.ConfigReportEngine

/**
 * Draws a table on a trend chart as a chart configuration (xml, as the report parts read it) says:
 * its first column is the x axis, each other column one line, in the configuration's order. A
 * missing chart or configuration draws nothing; a cell that is not a number leaves a gap.
 */
class WindConfigChart(chart: StandardTrendChart?, configRes: Int, table: Table) {
    init {
        if (chart != null) {
            val columns = ConfigReportEngine.readColumns(chart.context, configRes).second
            val content = table.table
            val series = ArrayList<TrendOriginData>()
            if (columns.size > 1) {
                val axisKey = columns[0].first
                val rows = content.rowCount()
                val xRaw = (0 until rows).map { content.getValue(it, axisKey)?.toString() ?: "" }
                columns.drop(1).forEachIndexed { index, (key, title) ->
                    val values = DoubleArray(rows) { content.getValue(it, key)?.toString()?.toDoubleOrNull() ?: Double.NaN }
                    val line = TrendOriginData().rowData(axisKey, xRaw).columnData(title, values)
                        .renderBy(PolyLineRenderer(DotLineConfig(Palette.getChartColor(index))))
                    series.add(line as TrendOriginData)
                }
            }
            chart.setData(series)
        }
    }
}
