package com.selmetix.bondf5impl.ui.view.bond

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondf5impl.business.BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness

/**
 * The five levels of a bond's non-matched quotes on the Shenzhen exchange
 * (BondF5FiveLevelQuotesSZSENonMatchFiveLevelView): each level's cells in the report's order,
 * level, net price, yield to maturity, yield to exercise (shown only for a bond with an embedded
 * option) and volume.
 */
class BondF5HeaderSSZNoMatchFiveLevelAdapter(context: Context, windCode: String) :
    RecyclerView.Adapter<BondF5HeaderSSETradeNoMatchAdapter.RowHolder>() {

    private var dataList: List<BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness.FiveLevelQuote> = emptyList()
    private var optionEmbeddedBond = false

    fun setData(list: List<BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness.FiveLevelQuote>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun setOptionEmbeddedBond(embedded: Boolean) {
        optionEmbeddedBond = embedded
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BondF5HeaderSSETradeNoMatchAdapter.RowHolder.create(parent)

    override fun onBindViewHolder(holder: BondF5HeaderSSETradeNoMatchAdapter.RowHolder, position: Int) {
        holder.bind(dataList[position].cells, optionEmbeddedBond)
    }
}
