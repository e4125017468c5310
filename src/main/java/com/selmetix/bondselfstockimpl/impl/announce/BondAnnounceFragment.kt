/*
 * Shows bond announcements in the inherited list screen by taking a list service from
 * ServiceLocator and wiring it to BondAnnounceRequester, this fragment's list view and this
 * fragment as listener.
 */
package com.selmetix.bondselfstockimpl.impl.announce

import com.selmetix.log.log1.Logger
import lh.ServiceLocator
import mh.AxisTextLabels
import wind.android.org.org.business.announce.AnnounceListFragment

class BondAnnounceFragment : AnnounceListFragment() {

    override fun initInfoManager() {
        try {
            // If the locator yields null, every following safe call is skipped, but
            // initAnnounceGroup still runs.
            infoListApi = ServiceLocator.get(AxisTextLabels::class.java)
            infoListApi?.setRequester(BondAnnounceRequester())
            infoListApi?.setListView(layoutBinding?.listView)
            infoListApi?.setListener(this)
            initAnnounceGroup()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondselfstockimpl.impl.announce.BondAnnounceFragment", e)
        }
    }

}
