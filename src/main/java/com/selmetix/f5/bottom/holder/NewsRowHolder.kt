package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.base.config.news.NewsTitleModel
import res.IdRes2
import res.LayoutIds

/**
 * The row of a news item ([LayoutIds.f5_news_item]): the title, then the line under it that each
 * kind of row fills ([infoLine]); a read item's title is grey.
 */
abstract class NewsRowHolder(context: Context, parent: ViewGroup) :
    DocumentHolder<NewsTitleModel>(LayoutInflater.from(context).inflate(LayoutIds.f5_news_item, parent, false)) {

    val titleView: TextView = itemView.findViewById(IdRes2.f5NewsTitle)
    val infoView: TextView = itemView.findViewById(IdRes2.f5NewsInfo)

    override fun bindData(data: NewsTitleModel) {
        titleView.text = title(data)
        titleView.alpha = if (data.isReaded) 0.6f else 1f
        infoView.text = infoLine(data)
    }

    open fun title(data: NewsTitleModel): CharSequence = data.title ?: ""

    abstract fun infoLine(data: NewsTitleModel): CharSequence

    /** The parts that are there, in order, with two spaces between them. */
    protected fun join(vararg parts: String?): String = parts.filter { !it.isNullOrEmpty() }.joinToString("  ")
}
