package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.base.config.news.NewsTitleModel
import res.IdRes2
import res.LayoutIds

/**
 * An event's row of the announcements list ([LayoutIds.f5_bullet_event_item]): a dot on the time
 * line, then the event's title and time; the list's adapter draws the line's parts.
 */
class NewsTitleHolder(context: Context, parent: ViewGroup) :
    DocumentHolder<NewsTitleModel>(LayoutInflater.from(context).inflate(LayoutIds.f5_bullet_event_item, parent, false)) {

    val topLine: View = itemView.findViewById(IdRes2.topLine)
    val bottomLine: View = itemView.findViewById(IdRes2.bottomLine)
    val separator: View = itemView.findViewById(IdRes2.separator)
    val dot: View = itemView.findViewById(IdRes2.dot)
    val verticalLine: View = itemView.findViewById(IdRes2.verticalLine)
    private val titleView: TextView = itemView.findViewById(IdRes2.f5NewsTitle)
    private val infoView: TextView = itemView.findViewById(IdRes2.f5NewsInfo)

    override fun bindData(data: NewsTitleModel) {
        titleView.text = data.title ?: ""
        infoView.text = data.newsTime ?: ""
    }
}
