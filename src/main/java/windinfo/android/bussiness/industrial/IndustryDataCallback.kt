/*
 * Adds a callback that delivers channel, column and company item lists together.
 */
package windinfo.android.bussiness.industrial

import industrymodel.ChanItem

interface IndustryDataCallback : IndustryChanCallback {
    fun onChanDataLoaded(chanList: List<ChanItem>, columnsList: List<ChanItem>, companyList: List<ChanItem>)
}
