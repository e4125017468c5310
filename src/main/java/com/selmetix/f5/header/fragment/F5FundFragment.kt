/*
 * Shows the fund view model's screen by writing the current wind code into R.id.windcodeTv in
 * bindData; the other lifecycle hooks do nothing.
 */
package com.selmetix.f5.header.fragment

import android.widget.TextView
import fund.FundModel2
import layouts.R

class F5FundFragment : F5BaseFragment<FundModel2>(R.layout.layout_fragment_f5_fund) {
    override fun getViewModelClass(): Class<FundModel2> {
        return FundModel2::class.java
    }

    override fun prepareView() {
    }

    override fun bindData() {
        requireView().findViewById<TextView>(R.id.windcodeTv).text = this.getWindCode()
    }

    override fun refreshData() {
    }

    override fun releaseData() {
    }

}
