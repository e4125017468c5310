package com.selmetix.bondappletimpl.lgfv.fragment

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.selmetix.base.BaseFragment
import windinfo.android.brimelin.R

/**
 * The LGFV detail table that BondLGFVRegistrationDetailActivity (and its subclasses, each with its
 * own arguments) shows. The first commit names these tables but does not hold them: their columns
 * and data source are not in the code, so the page shows its "no data" line under the screen's
 * title bar.
 */
open class BondLGFVRegistrationDetailFragment : BaseFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideNavigationBar(true)
        val empty = TextView(requireContext())
        empty.gravity = Gravity.CENTER
        empty.setText(R.string.no_data)
        setContentView(empty)
    }
}
