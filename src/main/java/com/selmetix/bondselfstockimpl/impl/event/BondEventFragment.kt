/*
 * Shows bond events in the inherited list screen. It obtains a list service from ServiceLocator
 * and gives it BondEventRequester, this fragment's list view and an item builder that maps
 * EventModel rows to EventItemBinder. The builder is an inner class, so each instance keeps a
 * reference to its fragment.
 */
package com.selmetix.bondselfstockimpl.impl.event

import com.selmetix.log.log1.Logger
import lh.ServiceLocator
import mh.AxisTextLabels
import mh.ItemBuilder
import q80.EventItemBinder
import ui.wui.recyclerview.adapter.BaseListBinderAdapter
import wind.android.org.org.business.announce.AnnounceListFragment
import wind.android.org.org.business.announce.model.EventModel

class BondEventFragment : AnnounceListFragment() {

    override fun initInfoManager() {
        try {
            infoListApi = ServiceLocator.get(AxisTextLabels::class.java)
            infoListApi?.setRequester(BondEventRequester())
            infoListApi?.setListView(layoutBinding?.listView)
            infoListApi?.setItemBuilder(EventItemBuilder())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.event.BondEventFragment", e)
        }
    }


    inner class EventItemBuilder : ItemBuilder {
        override fun build(adapter: BaseListBinderAdapter) {
            try {
                // Registers EventItemBinder for the EventModel class; an exception here is logged
                // rather than passed to the adapter's caller.
                adapter.addItemBinder(
                    EventModel::class.java,
                    EventItemBinder(),
                    null
                )
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondselfstockimpl.impl.event.BondEventFragment\$EventItemBuilder", e)
            }
        }
    }
}
