package com.selmetix.bondmarketimpl.credit

import android.content.Context

/**
 * The credit bonds bid at a yield that deviates most from their valuation, with their quotes kept up to date while subscribed.
 */
class CreditBidDevView(context: Context) : CreditBondListView(context, "bidDev") {

    /** Asks for the rows, then subscribes their quotes. */
    fun requestAndSub() {
        request { codes, _ -> subscribe(codes) }
    }

    fun unSub() {
        unsubscribe()
    }
}
