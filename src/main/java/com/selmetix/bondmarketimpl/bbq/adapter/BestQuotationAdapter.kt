package com.selmetix.bondmarketimpl.bbq.adapter

import android.content.Context
import com.selmetix.bondmarketimpl.bbq.model.BestQuotationConstant

/**
 * The older list's best quotes: bond, bid, offer and time, the fields its sort rules name. Rows
 * scrolled away from the top pause the list's pushes (onPause).
 */
class BestQuotationAdapter(context: Context, private val onPause: () -> Unit) : BBQAdapter(context) {
    override fun returnFields(): ShortArray = BestQuotationConstant.returnFields

    override fun columnFields(): ShortArray = shortArrayOf(4552, 4711, 4704, 4723)

    override fun onScrolled(firstVisibleItem: Int, visibleItemCount: Int) {
        if (firstVisibleItem > 0) {
            onPause()
        }
    }
}
