/*
 * Shows a list of title cells from pairs of text and count, with a single cell layout. The count
 * is shown only when it is positive. setNewData replaces the list in place and redraws every cell.
 */
package welmevan.ncd.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import welmevan.bridge.ColorRes2
import welmevan.databinding.NcdTitleCellBinding

import app.config.ResourceUtils2

import kotlin.Pair

/**
 * titles holds pairs of text and count; it is edited in place rather than reassigned.
 */
internal class NcdCellTitleAdapter(private var titles: MutableList<Pair<String, Int>> = mutableListOf()) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The cast holds because createTitleHolder is the only holder this adapter creates.
        bindTitle(holder as NcdContainerCellTitleViewHolder, i)
    }

    fun bindTitle(
        holder: NcdContainerCellTitleViewHolder,
        position: Int
    ) {
        val item = titles[position]
        holder.binding.tvTitle.text = item.first
        holder.binding.tvTitle.setTextColor(
            ResourceUtils2.getDayNightColor(
                ColorRes2.wind_neutral_normal_text_color_black,
                ColorRes2.wind_neutral_normal_text_color_white
            )
        )
        holder.binding.tvCount.text = item.second.toString()
        // A count of zero or less hides the badge, so ("1M", 0) shows only its title.
        holder.binding.tvCount.visibility = if (item.second > 0) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ViewHolder {
        return createTitleHolder(group, i)
    }

    fun createTitleHolder(
        parent: ViewGroup,
        viewType: Int
    ): NcdContainerCellTitleViewHolder {
        val bind = NcdTitleCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return NcdContainerCellTitleViewHolder(bind)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(list: MutableList<Pair<String, Int>>) {
        this.titles.clear()
        this.titles.addAll(list)
        notifyDataSetChanged()
    }
}
