/*
 * Supplies country rows to a list built on CleverHeaderAdapter. Each row is a new CountryItemView
 * wrapped in ChatSendSource, and binding hands that holder the SelectCountryCode at its position.
 */
package com.selmetix.login.ui.country.ui

import android.content.Context
import android.view.ViewGroup
import adapter.BondStockDistributionViewModel
import com.selmetix.login.ui.country.data.SelectCountryCode
import com.selmetix.login.ui.country.ui.clever.CleverHeaderAdapter
import common.KeyboardUtil

class CountryAdapter (ctx: Context) : CleverHeaderAdapter<SelectCountryCode>(ctx) {

    override fun getItemId(position: Int): Long {
        // Ids come from the wrapped country data, so a row's id follows its entry rather than its
        // position.
        return getItem(position).data.id
    }

    override fun onBindViewHolder(holder: BondStockDistributionViewModel<*>, position: Int) {

        val h = holder as? ChatSendSource
        if(h != null) h.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BondStockDistributionViewModel<*> {
        return ChatSendSource(KeyboardUtil.setLayoutSize(CountryItemView(mContext), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
