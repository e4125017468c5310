/*
 * Holds the trade detail screen's title, table header names and returnFields ids. The strings are
 * read from resources once, when the object is first used, and the shared BBQ tag fields are
 * spread into the id list after the fourth id.
 */
package com.selmetix.bondmarketimpl.bbq.model

import quotefields.QuoteFieldConstants
import resources.R
import app.config.ResourceUtils2

object TradeDetailConstant {

    val title: String = ResourceUtils2.getString(R.string.bond_market_bbq_trade_detail)
    val tableHeaderNames: Array<String> = ResourceUtils2.getStringArray(
        R.array.bond_market_bbq_trade_detail_table_header_name
    )

    val returnFields: ShortArray = shortArrayOf(
        4550,
        4552,
        4565,
        4559,
        *QuoteFieldConstants.BBQ_TAG_RETURN_FIELD,  //标签
        4701,
        4752,
        4702,
        4719,
        4723,
        4700,
        4631,
        4561
    )
}
