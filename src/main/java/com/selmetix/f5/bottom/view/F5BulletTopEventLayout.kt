package com.selmetix.f5.bottom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.bottom.model.F5BondEventsOutModel
import com.selmetix.f5.bottom.model.F5EventsOutModel

/**
 * The header of the announcements list: the security's events, one line each (its time and
 * title), in the order answered; hidden until there are some.
 */
class F5BulletTopEventLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    /** The page's view model, whose events this shows. */
    var viewModel: BaseViewModel? = null
        private set

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun initViewModel(viewModel: BaseViewModel) {
        this.viewModel = viewModel
    }

    fun hide() {
        visibility = View.GONE
    }

    /** The same as [hide]. */
    fun hideEvents() = hide()

    /** Shows a bond's events, as [setEventData]. */
    fun setBondEventData(model: F5BondEventsOutModel) = setEventData(F5EventsOutModel(model.modelList))

    /** Shows these events in place of the ones shown. */
    fun setEventData(model: F5EventsOutModel) {
        removeAllViews()
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (event in model.modelList) {
            addView(TextView(context).apply {
                text = listOfNotNull(event.newsTime, event.title).joinToString("  ")
                setPadding(padding, padding / 2, padding, padding / 2)
            })
        }
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }
}
