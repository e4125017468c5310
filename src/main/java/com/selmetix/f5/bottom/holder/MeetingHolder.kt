package com.selmetix.f5.bottom.holder

import android.content.Context
import android.view.ViewGroup
import app.config.ResourceUtils2
import com.selmetix.base.config.news.NewsTitleModel
import windinfo.android.brimelin.R

/** A meeting's row of a news list: the title marked as a meeting, then its time. */
class MeetingHolder(context: Context, parent: ViewGroup) : NewsRowHolder(context, parent) {
    override fun title(data: NewsTitleModel): CharSequence =
        ResourceUtils2.getString(R.string.f5_news_meeting) + (data.title ?: "")

    override fun infoLine(data: NewsTitleModel): CharSequence = join(data.newsTime)
}
