/*
 * Gives the F9 host an auto-disposer, a bond stock distribution view model and inherited config
 * ids.
 */
package app.f9.api

import common.ConfigIds
import wind.android.f5.manager.AutoDisposer

interface F9Host : ConfigIds {
    fun autoDisposer(): AutoDisposer

    fun bondStockDistributionViewModel(): BondStockDistributionViewModel
}
