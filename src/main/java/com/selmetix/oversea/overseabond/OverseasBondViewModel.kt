/*
 * Holds the quote table adapter and its accumulated rows, so both outlive the fragment's views.
 */
package com.selmetix.oversea.overseabond

import androidx.lifecycle.ViewModel
import com.selmetix.oversea.overseabond.adapter.BondHistoryAdapter
import bond.quote.BondQuote

class OverseasBondViewModel : ViewModel() {
    val adapter = BondHistoryAdapter()
    val items: MutableList<BondQuote> = ArrayList()
}
