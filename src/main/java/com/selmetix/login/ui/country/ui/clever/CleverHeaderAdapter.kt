package com.selmetix.login.ui.country.ui.clever

import android.content.Context
import adapter.BondStockDistributionViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over rows of T for the login module's lists (the area-code picker): the subclass
 * makes and binds the holders, this keeps the rows.
 */
abstract class CleverHeaderAdapter<T>(protected val mContext: Context) : RecyclerView.Adapter<BondStockDistributionViewModel<*>>() {

    private val items = ArrayList<T>()

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size
}
