package com.selmetix.bondf5impl.ui.view

import androidx.recyclerview.widget.RecyclerView
import fa.QuoteApi

/** The holder of one market quotes row (BondF5MarketQuotesAdapter), with the row's binding. */
class BottomOperateAdapter(val binding: QuoteApi) : RecyclerView.ViewHolder(binding.root)
