package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import com.selmetix.bondmarketimpl.bbq.model.TradeRankTab

/** The older list's trade rank: bond, yield, change, deals and time, the fields its sort rules name. */
class TradeRankAdapter(context: Context) : BBQAdapter(context) {
    override fun returnFields(): ShortArray = TradeRankTab.returnFields

    override fun columnFields(): ShortArray = shortArrayOf(4552, 4701, 4752, 4759, 4723)
}
