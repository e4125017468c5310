package com.selmetix.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selmetix.info.model.WindNewsListModel
import windinfo.android.brimelin.R

/**
 * The "share" button of a news row: it shows for a news item that can be shared (one with a title
 * or a link) and hides otherwise; the row sets what a click does.
 */
class DoShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var newsModel: WindNewsListModel? = null

    init {
        gravity = Gravity.CENTER
    }

    fun getNewsModel(): WindNewsListModel? = newsModel

    fun setNewsModel(model: WindNewsListModel?) {
        newsModel = model
    }

    /** Shows the button's label (the row that holds it sets what a click shares). */
    fun updateView() {
        setText(R.string.info_share)
    }

    /** Shows the button when the news item can be shared. */
    fun refresh() {
        val model = newsModel
        val shareable = model != null && (!model.newsShortTitle.isNullOrEmpty() || !model.newsUrl.isNullOrEmpty())
        visibility = if (shareable) VISIBLE else GONE
    }
}
