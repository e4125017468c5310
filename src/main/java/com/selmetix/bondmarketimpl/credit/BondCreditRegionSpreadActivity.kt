package com.selmetix.bondmarketimpl.credit

import android.os.Bundle
import android.widget.ScrollView
import com.selmetix.base.BaseActivity
import windinfo.android.brimelin.R

/**
 * The regional credit spreads page that the home credit card's "more" opens (the bond market's
 * link "bond_credit_region_spread_more", JumpRouter): every region's spread and its change, as the
 * card lists its first ones.
 */
class BondCreditRegionSpreadActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(getString(R.string.bond_market_home_credit_spread))
        val list = CreditBondListView(this, "regionSpread", ALL_REGIONS)
        setContentView(ScrollView(this).apply { addView(list) })
        list.request()
    }

    companion object {
        /** More rows than there are regions: the page lists them all. */
        const val ALL_REGIONS = 100
    }
}
