/*
 * Builds an index-institute list item that shows an advertisement and no title row. createView
 * inflates the ad layout and keeps its WindAdView in adView, and setAdId then passes a market ad
 * id to that view, so createView must run first. Each method catches any Throwable and logs it
 * under the class's full name, so a failure leaves no item view or skips the call.
 */
package windinfo.android.bussiness.index_institute_detail.appelt.view

import ad.WindAdView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ids.LayoutRes2
import app.ids.ViewIds
import com.selmetix.log.log1.Logger

/**
 * <p>文件描述：广告item组装<p>
 *
 */
class IndexInstituteAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    IndexInstituteAbstractItemView(context, attrs, defStyleAttr) {

    /**
     * Null until createView finds the ad view in the inflated layout, and stays null if inflation
     * throws.
     */
    var adView: WindAdView? = null

    override
    fun createView(context: Context): View? {
        return try {
            // Passing this with attachToRoot false gives the layout its parent's params without
            // attaching it here.
            val itemView = LayoutInflater.from(context).inflate(LayoutRes2.index_ad_index_layout, this, false)
            adView = itemView.findViewById<WindAdView>(ViewIds.index_wind_ad_view)
            itemView
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteAdView", e)
            // Returning null means no item view is produced for this entry.
            null
        }
    }

    override fun configureTitle(itemTitleLayout: IndexInstituteCommonItemTitleLayout) {
        try {
            itemTitleLayout.setTitleVisible(false)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteAdView", e)
        }
    }

    fun setAdId(id: Int) {

        try {
            // The ?. call does nothing when createView has not run or failed, so the id is dropped
            // rather than stored.
            adView?.setMarketAdId(id)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.index_institute_detail.appelt.view.IndexInstituteAdView", e)
        }

    }
}
