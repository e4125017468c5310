package com.selmetix.bondf5impl.model

/**
 * One trade of a bond's trade history (or of a bond of the same issuer) as the history report
 * gives it: the report row's cells, in the report's column order.
 */
class BondF5TradeHistoryNetModel(val cells: List<String>)
