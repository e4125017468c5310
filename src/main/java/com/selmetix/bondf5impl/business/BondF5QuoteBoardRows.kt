package com.selmetix.bondf5impl.business

import indicator.BondDailyTradeItem

/**
 * A bond's quote board from its report row: best bid, best offer, bid volume, offer volume, last
 * trade price, change (bp), previous close, high, low; an empty cell shows as "--" and a change
 * that is not a number as missing (-1e35).
 */
fun toQuoteBoard(windCode: String?, row: List<String>) = BondDailyTradeItem().apply {
    fun text(index: Int) = row.getOrNull(index)?.takeIf { it.isNotEmpty() } ?: "--"
    this.windCode = windCode
    bestBid = text(0)
    bestOfr = text(1)
    bidVolume = text(2)
    askVolume = text(3)
    tradePrice = text(4)
    changeBp = row.getOrNull(5)?.toFloatOrNull() ?: -1e35f
    csiChangeBp = -1e35f
    previousClose = text(6)
    highPrice = text(7)
    lowPrice = text(8)
}

/** The name a settlement speed goes by in the quote reports. */
fun speedParam(speed: com.selmetix.bondbase.sky.BondSettlementSpeed?) = speed?.name
