/*
 * Styles each related-index row once, when its holder is created: all four text views get the
 * content font size, and only tv0, the name, gets the neutral theme color. tv1 to tv3 are left
 * uncolored here because the adapter recolors them from the change on every bind.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import databinding.BondF5RelatedIndexItemBinding
import res.R
import resource.ResourceUtils
import util.ThemeUtils

/**
 * 相关指数ViewHolder
 */
internal class BondF5RelatedIndexViewHolder(
    val binding: BondF5RelatedIndexItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val textColor = ThemeUtils.getAttrColor(binding.root.context, R.attr.wind_neutral_normal_text_color, 0)
        val textDimen = ResourceUtils.getDimension(R.dimen.import_content_font_size)
        binding.let {
            it.tv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
            it.tv0.setTextColor(textColor)
            it.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
            it.tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
            it.tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
        }
    }
}
