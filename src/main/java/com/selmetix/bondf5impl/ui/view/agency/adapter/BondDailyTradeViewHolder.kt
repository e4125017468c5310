/*
 * Wraps one BondDailyTradeBinding row as the holder that BondF5DailyTradeAdapter inflates and
 * binds.
 */
package com.selmetix.bondf5impl.ui.view.agency.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.BondDailyTradeBinding

class BondDailyTradeViewHolder(val binding: BondDailyTradeBinding) : RecyclerView.ViewHolder(binding.root)
