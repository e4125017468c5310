/*
 * Holds the binding for one finished-issue row and, when created, sets its shadow line background
 * to the drawable that ThemeUtils selects for the current theme.
 */
package talvozo

import androidx.recyclerview.widget.RecyclerView
import databinding.IssueFinishedBinding
import v7.ThemeUtils
import app.ids.DrawableRes2

class IssueFinishedViewHolder(val binding: IssueFinishedBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        val res = ThemeUtils.selectByTheme(
            DrawableRes2.icon_shadow_line_bg_b,
            DrawableRes2.icon_shadow_line_bg_w
        )
        binding.shadowLine.setBackgroundResource(res)
    }
}
