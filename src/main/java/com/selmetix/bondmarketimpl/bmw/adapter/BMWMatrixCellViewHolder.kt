package com.selmetix.bondmarketimpl.bmw.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import welmevan.databinding.WatchMatrixCellBinding

/**
 * 矩阵单元格 ViewHolder
 *
 * @param binding 数据绑定实例
 */
class BMWMatrixCellViewHolder(binding: WatchMatrixCellBinding) : ViewHolder(binding.root) {

    /** 数据绑定实例，用于访问视图 */
    val binding: WatchMatrixCellBinding = binding
}
