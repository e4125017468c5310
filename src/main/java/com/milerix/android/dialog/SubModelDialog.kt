package com.milerix.android.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.selmetix.base.config.news.NewsTitleModel

/**
 * The dialog that lists an event's steps (its sub-models, e.g. a dividend's process): one line per
 * step, its time and title, in the order given.
 */
class SubModelDialog(context: Context, subModels: List<NewsTitleModel>?) : Dialog(context) {

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(ScrollView(context).apply { addView(rows) })
        updateSubModels(subModels)
    }

    /** Shows these steps in place of the ones shown. */
    fun updateSubModels(subModels: List<NewsTitleModel>?) {
        rows.removeAllViews()
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        subModels?.forEach { step ->
            rows.addView(TextView(context).apply {
                text = listOfNotNull(step.newsTime, step.title).joinToString("  ")
                setPadding(padding, padding, padding, padding)
            })
        }
    }
}
