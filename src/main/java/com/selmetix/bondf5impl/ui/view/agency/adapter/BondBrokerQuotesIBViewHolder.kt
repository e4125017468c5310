/*
 * Holds an inflated BondBrokerQuotesIBBinding row so an adapter can reach its views directly.
 */
package com.selmetix.bondf5impl.ui.view.agency.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.BondBrokerQuotesIBBinding

class BondBrokerQuotesIBViewHolder(val binding: BondBrokerQuotesIBBinding) : RecyclerView.ViewHolder(binding.root)
