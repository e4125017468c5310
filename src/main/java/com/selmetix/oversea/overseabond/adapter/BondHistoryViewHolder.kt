/*
 * Holds a row's view binding so the adapter can reach the row's views.
 */
package com.selmetix.oversea.overseabond.adapter

import androidx.recyclerview.widget.RecyclerView
import ro.BondHistoryBinding

class BondHistoryViewHolder(
    val binding: BondHistoryBinding,
) : RecyclerView.ViewHolder(binding.root)
