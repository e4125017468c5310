package com.selmetix.bondmarketimpl.credit

import android.content.Context

/**
 * The credit bonds most actively taken (bought at the offer), with their quotes kept up to date while subscribed.
 */
class CreditActiveTKNView(context: Context) : CreditBondListView(context, "activeTKN") {

    /** Asks for the rows, then subscribes their quotes. */
    fun requestAndSub() {
        request { codes, _ -> subscribe(codes) }
    }

    fun unSub() {
        unsubscribe()
    }
}
