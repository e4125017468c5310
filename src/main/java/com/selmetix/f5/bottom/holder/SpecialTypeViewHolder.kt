package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import com.selmetix.base.config.news.NewsTitleModel
import filter.FilterListener
import res.IdRes2
import res.LayoutIds

/**
 * The filter row at the top of the announcements list ([LayoutIds.f5_bullet_filter_item]):
 * "periodic reports only", ticked when the list shown is filtered (its row's type is -3); a tick
 * or untick goes to the filter listener.
 */
open class SpecialTypeViewHolder(context: Context, private val filterListener: FilterListener?) :
    DocumentHolder<NewsTitleModel>(LayoutInflater.from(context).inflate(LayoutIds.f5_bullet_filter_item, FrameLayout(context), false)) {

    val regularBox: CheckBox = itemView.findViewById(IdRes2.bulletRegular)

    override fun bindData(data: NewsTitleModel) {
        regularBox.setOnCheckedChangeListener(null)
        regularBox.isChecked = data.type == -3
        regularBox.setOnCheckedChangeListener { _, checked -> filterListener?.onFilterChanged(checked) }
    }
}
