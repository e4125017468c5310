package com.selmetix.bondmarketimpl.credit

import android.content.Context

/**
 * The credit bonds most actively given (sold at the bid), with their quotes kept up to date while subscribed.
 */
class CreditActiveGVNView(context: Context) : CreditBondListView(context, "activeGVN") {

    /** Asks for the rows, then subscribes their quotes. */
    fun requestAndSub() {
        request { codes, _ -> subscribe(codes) }
    }

    fun unSub() {
        unsubscribe()
    }
}
