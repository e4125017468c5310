package com.selmetix.f5.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import f5.R

/**
 * The grid of on/off settings in the K-line settings panel: one cell an item, its name shown and
 * the cell selected while the item is on. A click tells the listener the cell's position, then
 * shows the item's state again (the listener flips it).
 */
class KlineConfigIndexAdapter : RecyclerView.Adapter<KlineConfigIndexAdapter.Holder>() {

    class ConfigModel {
        var itemName: String? = null
        var show = false
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class Holder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    private var items: List<ConfigModel> = emptyList()
    private var listener: OnItemClickListener? = null

    fun setData(items: List<ConfigModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.f5_kline_config_index_item, parent, false) as TextView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.itemName
        holder.nameView.isSelected = item.show
        holder.nameView.setOnClickListener { view ->
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onItemClick(view, at)
            notifyItemChanged(at)
        }
    }

    override fun getItemCount(): Int = items.size
}
