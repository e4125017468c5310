/*
 * Opens the underwriting home screen: onCreate lets AppeltActivity run first, then sets a fixed
 * layout resource and a navigation title read from a string resource.
 */
package com.selmetix.bondmarketimpl.underwriting

import android.os.Bundle
import app.config.ResourceUtils2
import welmevan.bridge.LayoutIds
import welmevan.bridge.StringRes2
import com.selmetix.base.config.appelt.AppeltActivity

/**
 * @DESC 债券承销首页
 */

class BondUnderwritingMainActivity : AppeltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.bond_underwriting_activity_main)
        setNavigationTitle(ResourceUtils2.getResString(StringRes2.bond_market_underwriting_title))
    }

}
