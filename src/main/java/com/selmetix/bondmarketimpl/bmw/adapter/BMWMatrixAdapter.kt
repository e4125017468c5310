package com.selmetix.bondmarketimpl.bmw.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondmarketimpl.bmw.helper.BMWFixedGridLayoutManager
import com.selmetix.bondmarketimpl.bmw.model.BMWMatrixModel
import databinding.TitleLeftBinding
import welmevan.databinding.WatchMatrixCellBinding

/**
 * The bond market watch's matrix: a grid row per column filter, headed by the board's title and the
 * row filters' names. A text item is a header cell; a BMWMatrixModel is a cell showing its bond's
 * price and change (or its valuation deviation where isUseValueBias says so), marked when it is the
 * selected cell, and a tap on it goes to onItemClick.
 */
class BMWMatrixAdapter(
    private val context: Context,
    private val layoutManager: BMWFixedGridLayoutManager,
    private var dataList: List<Any>?,
    private val isUseValueBias: () -> Boolean?,
    private val selectedPosition: () -> Int?,
    private val onItemClick: (BMWMatrixModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class TitleViewHolder(val binding: TitleLeftBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(dataList: List<Any>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        if (dataList?.getOrNull(position) is BMWMatrixModel) TYPE_CELL else TYPE_TITLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_CELL) {
            BMWMatrixCellViewHolder(WatchMatrixCellBinding.inflate(inflater, parent, false))
        } else {
            TitleViewHolder(TitleLeftBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList?.getOrNull(position) ?: return
        if (holder is TitleViewHolder) {
            holder.binding.root.text = item.toString()
            return
        }
        val model = item as BMWMatrixModel
        val binding = (holder as BMWMatrixCellViewHolder).binding
        binding.priceText.text = model.price ?: "--"
        binding.changeText.text = (if (isUseValueBias() == true) model.valueBias else model.change) ?: "--"
        binding.noPermissionIcon.visibility = if (model.isNoPermission) View.VISIBLE else View.GONE
        binding.root.isSelected = model.position == selectedPosition()
        binding.root.setOnClickListener { onItemClick(model) }
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_CELL = 1
    }
}
