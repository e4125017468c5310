package com.selmetix.bondmarketimpl.bbq.model

import app.config.ResourceUtils2
import quotefields.QuoteFieldConstants
import welmevan.bridge.ArrayResourceIds
import welmevan.bridge.StringRes2

/** 成交排行: the BBQ market's tab of the bonds most traded today. */
object TradeRankTab {
    val title: String = ResourceUtils2.getString(StringRes2.bond_market_bbq_trade_rank)

    val tableHeaderNames: Array<String> = ResourceUtils2.getStringArray(ArrayResourceIds.bond_market_bbq_trade_rank_table_header_name)

    /** The keys of the columns that the older rank table sorts by, in its columns' order. */
    fun getColumnKeys(): Array<String> = arrayOf("name", "price", "change", "deals", "time")

    /** How many bonds the tab lists. */
    const val pageSize = 100

    /**
     * The fields asked for, in the order the rows are read by: the bond's code, name, remaining
     * term and issuer rating, its tags, then yield (4701), change in basis points (4752), deals of
     * the day (4760), time (4723), whether it is disabled (4761) and bond rating (4561).
     */
    val returnFields: ShortArray = shortArrayOf(
        4550,
        4552,
        4565,
        4559,
        *QuoteFieldConstants.BBQ_TAG_RETURN_FIELD,
        4701,
        4752,
        4760,
        4723,
        4761,
        4561
    )
}
