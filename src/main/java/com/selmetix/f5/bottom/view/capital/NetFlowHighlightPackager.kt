/*
 * Builds the tooltip lines for a highlighted point on the net flow chart. The first line holds the
 * x indicator and value from the first entry, and each series then adds a line with its y
 * indicator, its value rounded to two decimals and its unit.
 */
package com.selmetix.f5.bottom.view.capital

import app.config.ListUtils

import com.selmetix.log.log1.Logger

import formatter.NumberFormatter

import ui.chart.data.ui.HighlightData
import ui.chart.rule.highlight.HighlightContentPackager

class NetFlowHighlightPackager: HighlightContentPackager {
    /**
     * An empty list makes highlightData[0] throw, and the catch returns null.
     */
    override fun packHighlightContent(highlightData: List<HighlightData>): List<String>?  {
        try {
            val highlightContent= ArrayList<String>()
            ListUtils.add(highlightContent, "${highlightData[0].xIndicator}:${highlightData[0].xValue}")
            highlightData.forEach { data ->
                ListUtils.add(highlightContent, "${data.yIndicator}:${NumberFormatter.formatNumberRounded(data.yValue,2)}${data.unit}")
            }
            return highlightContent
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5NetFlow20View\$updateChartView\$1\$4",e)
            return null
        }
    }

}
