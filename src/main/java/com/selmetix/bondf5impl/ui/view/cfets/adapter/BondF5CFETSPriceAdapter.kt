/*
 * Binds CFETS quote rows, one PriceItem per row, into four text columns, showing a placeholder
 * string for any missing column. dataType is fixed per adapter and picks the column colors. For
 * type 3, rows are hidden behind a tip unless the X-Bond permission is held. The quotation view
 * fills dataList and calls notifyDataSetChanged itself.
 */
package com.selmetix.bondf5impl.ui.view.cfets.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondbase.permission.BondPermissionManager
import databinding.PriceRowBinding
import entity.PriceItem
import res.StringRes2
import theme.ThemeUtils
import app.config.ResourceUtils2

/**
 * CFETS 报价列表的 Adapter，每项对应一行报价
 */
class BondF5CFETSPriceAdapter(private val dataType: Int) :
    RecyclerView.Adapter<BondF5CFETSPriceAdapter.BondF5CFETSPriceViewHolder>() {
    /**
     * Public and mutable, so callers change it directly and must notify the adapter afterwards.
     */
    val dataList = mutableListOf<PriceItem>()

    /**
     * Asked once per adapter, on first bind, so a permission change shows only in a new adapter.
     */
    val hasXBondPermission: Boolean by lazy {
        BondPermissionManager.hasXBondPermission()
    }

    class BondF5CFETSPriceViewHolder(val binding: PriceRowBinding):
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onBindViewHolder(holder: BondF5CFETSPriceViewHolder, position: Int) {
        // An out-of-range position leaves the holder as it was.
        val dataItem = dataList.getOrNull(position) ?: return
        val defaultNull = ResourceUtils2.getString(StringRes2.bond_f5_null_value)
        with(holder.binding) {
            bidVolume.text = dataItem.column1() ?: defaultNull
            bidNetPrice.text = dataItem.column2() ?: defaultNull
            askNetPrice.text = dataItem.column3() ?: defaultNull
            askVolume.text = dataItem.column4() ?: defaultNull
            // 类型 3 为 X-Bond 报价，无权限时显示提示
            if (dataType == 3 && !hasXBondPermission) {
                recyclerView.visibility = View.GONE
                noXBondPermissionTip.visibility = View.VISIBLE
            } else {
                // Both branches set both views, since a recycled holder keeps whatever visibility
                // it was last given.
                recyclerView.visibility = View.VISIBLE
                noXBondPermissionTip.visibility = View.GONE
            }
            // 类型 0 和 3 的净价列使用高亮色
            if (dataType != 0 && dataType != 3) {
                // Types other than 0 and 3 give all four columns the color ThemeUtils.getColor
                // picks from white and black.
                val textColor = ThemeUtils.getColor(Color.WHITE, Color.BLACK)
                bidVolume.setTextColor(textColor)
                bidNetPrice.setTextColor(textColor)
                askNetPrice.setTextColor(textColor)
                askVolume.setTextColor(textColor)
            } else {
                // Only the two price columns are set here; volume columns keep the layout's color.
                bidNetPrice.setTextColor(0xff50afc6.toInt())
                askNetPrice.setTextColor(0xff50afc6.toInt())
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BondF5CFETSPriceViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding =
            PriceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BondF5CFETSPriceViewHolder(binding)
    }
}
