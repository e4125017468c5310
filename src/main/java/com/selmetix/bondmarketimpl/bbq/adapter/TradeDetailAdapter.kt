package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailConstant

/**
 * The older list's trade details: bond, yield, change, type, source and time; a trade is told
 * apart from the others by its item id.
 */
class TradeDetailAdapter(context: Context) : BBQAdapter(context) {
    override fun returnFields(): ShortArray = TradeDetailConstant.returnFields

    override fun columnFields(): ShortArray = shortArrayOf(4552, 4701, 4752, 4702, 4719, 4723)

    override fun isSame(a: List<*>, b: List<*>): Boolean = field(a, "ItemId", 4700) == field(b, "ItemId", 4700)
}
