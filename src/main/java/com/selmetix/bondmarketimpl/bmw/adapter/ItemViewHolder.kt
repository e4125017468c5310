package com.selmetix.bondmarketimpl.bmw.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.WatchListFooterBinding

/**
 * The footer row of a paged bond list; BMWPagedAdapter shows its footerView while more pages can be
 * loaded.
 */
class ItemViewHolder(val binding: WatchListFooterBinding) : RecyclerView.ViewHolder(binding.root)
