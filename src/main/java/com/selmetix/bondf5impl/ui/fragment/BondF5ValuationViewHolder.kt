package com.selmetix.bondf5impl.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import databinding.BondF5ValuationItemBinding

/**
 * 估值ViewHolder
 */
internal class BondF5ValuationViewHolder(
    val binding: BondF5ValuationItemBinding
) : RecyclerView.ViewHolder(binding.root)
