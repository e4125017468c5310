package com.selmetix.login.ui.country.ui

import adapter.BondStockDistributionViewModel
import com.selmetix.login.ui.country.data.SelectCountryCode

/**
 * The holder of one area-code row: shows the row's country or region and its code in its
 * CountryItemView.
 */
class ChatSendSource(private val cell: CountryItemView) : BondStockDistributionViewModel<SelectCountryCode>(cell) {

    fun bind(row: SelectCountryCode) {
        cell.bean = row
    }
}
