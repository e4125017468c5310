package com.selmetix.f5.bottom.model

/**
 * The answer of a security's net flow history: one row a day, oldest first, each a list of texts
 * whose first is the day ("yyyy-MM-dd") and whose third is the day's figure (the main net flow, or
 * for the close price request the close price).
 */
class NetInFlowChartDataOutModel(var itemList: List<List<String>> = emptyList())
