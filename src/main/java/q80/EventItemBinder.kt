package q80

import ui.wui.recyclerview.adapter.BaseListBinderAdapter
import wind.android.org.org.business.announce.model.EventModel

/** An event's row: its title, and below it the security it is about, its time and how often it was reported. */
class EventItemBinder : BaseListBinderAdapter.TwoLineItemBinder<EventModel>() {
    override fun title(item: EventModel): CharSequence? = item.title

    override fun details(item: EventModel): CharSequence =
        listOfNotNull(item.windCode, item.newsTime, item.repeatcount?.let { "×$it" }).joinToString("  ")
}
