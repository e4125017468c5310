package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.ViewGroup
import com.selmetix.base.config.news.NewsTitleModel

/** An announcement's row: its title, then its date. */
class NewsViewHolder(context: Context, parent: ViewGroup) : NewsRowHolder(context, parent) {
    override fun infoLine(data: NewsTitleModel): CharSequence = join(data.newsTime)
}
