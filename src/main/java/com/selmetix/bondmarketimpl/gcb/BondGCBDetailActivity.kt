package com.selmetix.bondmarketimpl.gcb

import android.os.Bundle
import android.widget.FrameLayout
import com.selmetix.base.BaseActivity
import com.selmetix.bondmarketimpl.gcb.fragment.BondGCBImportantDocumentFragment
import windinfo.android.brimelin.R

/**
 * The global central banks page that the bond market's link "bond_ust_gcb" opens (JumpRouter): the
 * central bank's important documents (BondGCBImportantDocumentFragment), which share this page's
 * view model.
 */
class BondGCBDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(getString(R.string.bond_market_gcb_title))
        val container = FrameLayout(this).apply { id = R.id.container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, BondGCBImportantDocumentFragment()).commit()
        }
    }
}
