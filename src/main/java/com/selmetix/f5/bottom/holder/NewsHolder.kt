package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.ViewGroup
import com.selmetix.base.config.news.NewsTitleModel

/** A row of a plain news list: the title, then its time and source site. */
class NewsHolder(context: Context, parent: ViewGroup) : NewsRowHolder(context, parent) {
    override fun infoLine(data: NewsTitleModel): CharSequence = join(data.newsTime, data.sitename)
}
