/*
 * Histogram series for the net flow chart with its own legend of three entries. Two rectangles in
 * the +1 and -1 sign colours match the bar colours set in updateChart, and a line in chart colour
 * 1 matches its close price series.
 */
package com.selmetix.f5.bottom.view.capital

import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2

import ui.chart.data.origin.HistogramData
import ui.chart.data.ui.LabelData
import ui.chart.enums.LabelStyle
import ui.chart.utils.Palette

import theme.ColorUtils2

import res.StringRes2

class NetFlowHistogramData : HistogramData() {
        /**
         * The list is rebuilt on each call, and null is returned if a string or colour lookup
         * throws.
         */
        override fun getLabelData(): List<LabelData>? {
            try {
                val labelData = mutableListOf<LabelData>()
                labelData.add(LabelData(ResourceUtils2.getString(StringRes2.main_net_flow), ColorUtils2.getSignColor(1.00f), LabelStyle.Rect, true))
                labelData.add(LabelData(ResourceUtils2.getString(StringRes2.main_net_flow_out), ColorUtils2.getSignColor(-1.00f), LabelStyle.Rect, true))
                labelData.add(LabelData(ResourceUtils2.getString(StringRes2.close_right), Palette.getChartColor(1), LabelStyle.LINE, true))
                return labelData
            }catch (e:Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.view.capital.F5NetFlow20View\$updateChartView\$chartData\$1",e)
                return null
            }
        }
    }
