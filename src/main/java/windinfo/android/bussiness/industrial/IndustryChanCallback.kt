/*
 * Declares the callbacks for a loaded channel list and for a screen change at a given position.
 */
package windinfo.android.bussiness.industrial

import industrymodel.ScreenItem
import windinfo.android.bussiness.industrial.model.IndustrialChan

interface IndustryChanCallback {
    fun onChanListLoaded(chanList: ArrayList<IndustrialChan>)

    fun onScreenChanged(position: Int, screenList: ArrayList<ScreenItem>)
}
