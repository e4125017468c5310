/*
 * Gives every text view of a valuation-detail row the neutral theme text color and the content
 * font size, once, when the holder is created. It accepts either binding that
 * BondF5ValuationDetailAdapter inflates and checks its class: the plain layout has tv0 to tv3, and
 * the embedded layout adds tv4 to tv6. Any other binding is kept but left unstyled. Since styling
 * happens only here, later binds only change the text.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import databinding.BondF5ListEmbeddedItemBinding
import databinding.BondF5ListItemBinding
import res.R
import resource.ResourceUtils
import util.ThemeUtils

/**
 * 估值明细ViewHolder
 */
internal class BondF5ValuationDetailViewHolder(
    val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Color and size are read once per holder and shared by all of its text views.
        val textColor = ThemeUtils.getAttrColor(binding.root.context, R.attr.wind_neutral_normal_text_color, 0)
        val textDimen = ResourceUtils.getDimension(R.dimen.import_content_font_size)

        when (binding) {
            is BondF5ListItemBinding -> {
                binding.run {
                    this.tv0.setTextColor(textColor)
                    // COMPLEX_UNIT_PX applies the dimension as raw pixels, so setTextSize does no
                    // further scaling.
                    this.tv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv1.setTextColor(textColor)
                    this.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv2.setTextColor(textColor)
                    this.tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv3.setTextColor(textColor)
                    this.tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                }
            }
            is BondF5ListEmbeddedItemBinding -> {
                binding.run {
                    this.tv0.setTextColor(textColor)
                    this.tv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv1.setTextColor(textColor)
                    this.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv2.setTextColor(textColor)
                    this.tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv3.setTextColor(textColor)
                    this.tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv4.setTextColor(textColor)
                    this.tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv5.setTextColor(textColor)
                    this.tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                    this.tv6.setTextColor(textColor)
                    this.tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimen)
                }
            }
        }
    }
}
