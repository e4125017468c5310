package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.ViewGroup
import com.selmetix.base.config.news.NewsTitleModel

/** A row of the news tab's live list: the title, then its time. */
class OtherHolder(context: Context, parent: ViewGroup) : NewsRowHolder(context, parent) {
    override fun infoLine(data: NewsTitleModel): CharSequence = join(data.newsTime)
}
