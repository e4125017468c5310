/*
 * Customizes the shared quotation screen for bonds: it supplies the bond layout, asks the alert
 * manager for the SELF_MY_BOND alert place, builds a BondQuotationViewModel, routes the search and
 * popularity actions through ARouter and turns off block mode on the table adapter. Every override
 * except isFeatureEnabled wraps its body in a try-catch that logs failures, and the ones with a
 * result fall back to 0 or null.
 */
package com.selmetix.bondselfstockimpl.impl.fragment

import androidx.lifecycle.ViewModelProvider
import c80.LayoutIds
import com.alibaba.android.arouter.launcher.ARouter
import com.selmetix.log.log1.Logger
import d90.BondQuotationViewModel
import ui.wui.weight.viewflipper.alert.AlertManager
import wind.android.baseselfstock.baseui.quotation.viewmodel.QuotationViewModel
import wind.android.org.org.business.configurable.fragment.BaseQuotationFragment

class BondQuotationFragment : BaseQuotationFragment() {

    override fun getLayoutId(): Int {
        try {
            return LayoutIds.fragment_bond_quotation
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.fragment.BondQuotationFragment", e)
            return 0
        }
    }

    override fun requestAlert() {
        try {
            alertManager.request(AlertManager.AlertPlace.SELF_MY_BOND)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.fragment.BondQuotationFragment", e)
        }
    }

    override fun createViewModel(): QuotationViewModel? {
        try {
            // Keyed on the fragment's viewModelStore, so repeated calls during the fragment's life
            // return the same instance. NewInstanceFactory needs BondQuotationViewModel to have a
            // no-argument constructor.
            return ViewModelProvider(
                viewModelStore,
                ViewModelProvider.NewInstanceFactory()
            ).get(BondQuotationViewModel::class.java)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.fragment.BondQuotationFragment", e)
            return null
        }
    }

    override fun onSearchClick() {
        try {
            ARouter.getInstance().build("/windinfo/search").withInt("index", 1).withInt("subIndex", 2).navigation()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.fragment.BondQuotationFragment", e)
        }
    }

    override fun onPopularityClick() {
        try {
            ARouter.getInstance().build("/windinfo/popularity").withInt("tabIndex", 2).navigation()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.fragment.BondQuotationFragment", e)
        }
    }

    override fun initAdapter() {
        try {
            // The parent's setup runs first, and the safe call skips disabling blocks when
            // tableAdapter is null.
            super.initAdapter()
            tableAdapter?.setBlockEnabled(false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.fragment.BondQuotationFragment", e)
        }
    }

    override fun isFeatureEnabled(): Boolean {
        // Always false, with no try-catch, since returning a literal cannot throw.
        return false
    }
}
