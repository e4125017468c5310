/*
 * Holds the binding for one issuing row and, on creation, gives its shadow line the background
 * drawable that matches the current theme.
 */
package talvozo

import androidx.recyclerview.widget.RecyclerView
import databinding.IssuingBinding
import v7.ThemeUtils
import app.ids.DrawableRes2

class IssuingViewHolder(val binding: IssuingBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        val res = ThemeUtils.selectByTheme(
            DrawableRes2.icon_shadow_line_bg_b,
            DrawableRes2.icon_shadow_line_bg_w
        )
        binding.shadowLine.setBackgroundResource(res) //发行列表
    }
}
