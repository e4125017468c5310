package com.selmetix.bondf5impl.ui.view.bond

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondf5impl.business.BondF5HeaderSSZTradeNoMatchBusiness
import v7.ChangeColorUtils
import windinfo.android.brimelin.R

/**
 * The rows of a bond's non-matched deals on the exchange (BondF5SSZTradeNoMatchView): each deal's
 * cells in the report's order, time, net price, yield to maturity, yield to exercise (shown only
 * for a bond with an embedded option) and volume. The price and the yields are coloured against
 * the previous close and its yields (up, down or flat); before the close is known they show
 * flat.
 */
class BondF5HeaderSSETradeNoMatchAdapter(context: Context, windCode: String) :
    RecyclerView.Adapter<BondF5HeaderSSETradeNoMatchAdapter.RowHolder>() {

    var dataList: MutableList<BondF5HeaderSSZTradeNoMatchBusiness.BondSszNoMatchTradeDataItem> = mutableListOf()
        private set
    private var optionEmbeddedBond = false
    private var preClose = doubleArrayOf(Double.NaN, Double.NaN, Double.NaN)

    fun setData(list: MutableList<BondF5HeaderSSZTradeNoMatchBusiness.BondSszNoMatchTradeDataItem>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun updateOptionEmbeddedBond(embedded: Boolean) {
        optionEmbeddedBond = embedded
        notifyDataSetChanged()
    }

    fun updatePreclose(preclose: Double, ytmPreclose: Double, ytcpPreclose: Double) {
        preClose = doubleArrayOf(preclose, ytmPreclose, ytcpPreclose)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.bind(dataList[position].cells, optionEmbeddedBond, preClose)
    }

    /**
     * One row of the exchange quote tables (layout bond_f5_exchange_quote_row): level or time, net
     * price, yield to maturity, yield to exercise and volume, from a report row's cells.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val columns = listOf(R.id.bond_f5_row_first, R.id.bond_f5_row_price, R.id.bond_f5_row_ytm,
            R.id.bond_f5_row_yte, R.id.bond_f5_row_volume).map { view.findViewById<TextView>(it) }

        /** Shows the cells; a reference (previous close, its yields) colours the column it is for. */
        fun bind(cells: List<String>, optionEmbeddedBond: Boolean, references: DoubleArray? = null) {
            columns.forEachIndexed { index, column ->
                val text = cells.getOrNull(index)
                column.text = if (text.isNullOrBlank()) "--" else text
                val reference = references?.getOrNull(index - 1)
                val value = text?.toDoubleOrNull()
                if (reference != null) {
                    column.setTextColor(ChangeColorUtils.getChangeColor(if (reference.isNaN() || value == null) 0.0 else value - reference))
                }
            }
            columns[3].visibility = if (optionEmbeddedBond) View.VISIBLE else View.GONE
        }

        companion object {
            fun create(parent: ViewGroup) = RowHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bond_f5_exchange_quote_row, parent, false))
        }
    }
}
