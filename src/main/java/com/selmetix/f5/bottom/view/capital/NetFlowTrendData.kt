package com.selmetix.f5.bottom.view.capital

import ui.chart.data.origin.TrendOriginData

/**
 * The close price line of the net flow chart (F5NetFlow20View), drawn over the net flow bars; its
 * legend entry is NetFlowHistogramData's third.
 */
class NetFlowTrendData : TrendOriginData()
