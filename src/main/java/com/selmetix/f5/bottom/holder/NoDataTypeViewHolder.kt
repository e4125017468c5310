package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.config.ResourceUtils2
import com.selmetix.base.config.news.NewsTitleModel
import filter.FilterListener
import res.IdRes2
import windinfo.android.brimelin.R

/**
 * The row of an announcements list that has none: the filter, and under it "no announcements"
 * (type -2) or, when filtered, "no periodic reports" (type -3).
 */
class NoDataTypeViewHolder(context: Context, filterListener: FilterListener?) : SpecialTypeViewHolder(context, filterListener) {

    private val noDataView: TextView = itemView.findViewById(IdRes2.bulletNoData)

    override fun bindData(data: NewsTitleModel) {
        super.bindData(data)
        noDataView.visibility = View.VISIBLE
        noDataView.text = ResourceUtils2.getString(if (data.type == -3) R.string.f5_bullet_no_regular else R.string.f5_bullet_no_data)
    }
}
