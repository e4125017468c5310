package com.selmetix.bondmarketimpl.credit

import android.content.Context

/**
 * The credit bonds offered at a yield that deviates most from their valuation, with their quotes kept up to date while subscribed.
 */
class CreditAskDevView(context: Context) : CreditBondListView(context, "askDev") {

    /** Asks for the rows, then subscribes their quotes. */
    fun requestAndSub() {
        request { codes, _ -> subscribe(codes) }
    }

    fun unSub() {
        unsubscribe()
    }
}
