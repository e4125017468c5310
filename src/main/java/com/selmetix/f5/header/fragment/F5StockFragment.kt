package com.selmetix.f5.header.fragment

import wind.android.f5.fragment.SpeedPageFragment
import wind.android.f5.model.base.CBaseModel

/**
 * The quote detail page of one security in the F5 pager (F5DetailAdapter): the build's detail page
 * (SpeedPageFragment's detail view) for the code given under [F5BaseFragment.F5_WIND_CODE]; its
 * type is looked up by the view (-99 until then).
 */
open class F5StockFragment : SpeedPageFragment() {
    private var stockModel: CBaseModel? = null

    override fun getModel(): CBaseModel =
        stockModel ?: CBaseModel(arguments?.getString(F5BaseFragment.F5_WIND_CODE), -99).also { stockModel = it }
}
