package com.selmetix.bondmarketimpl.credit

import android.content.Context

/**
 * The convertible bonds of the highest yield to maturity; the host subscribes their quotes with
 * the codes and indicators that getTopXHighYTMConvertibleBond hands it, and forwards the pushes to
 * onCallBack.
 */
class CreditHighYTMConvertibleBondView(context: Context) : CreditBondListView(context, "highYTMConvertible") {

    /** Readies the list (cell: the template cell when shown in a template page; null on the home card). */
    fun initCellAndAdapter(cell: Any?) {
        setRows(emptyList())
    }

    /** Asks for the top bonds; onTop gets their codes and the indicators to subscribe them with. */
    fun getTopXHighYTMConvertibleBond(onTop: (Array<String>, IntArray) -> Unit) {
        request(onTop)
    }
}
