package ad

import ad.model.WindAdResModel
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the ad banner view. The ad service that fills it is not part of this build, so a
 * banner has nothing to show: it keeps the ad slot and the corner radius it is given and stays
 * hidden (GONE), taking no space in the page that holds it.
 */
open class WindAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The ad slot this banner shows; 0 until one is set. */
    var marketAdId: Int = 0
        private set

    /** The corner radius of the banner image, in pixels. */
    var imageRadius: Int = 0
        private set

    init {
        visibility = View.GONE
    }

    fun setImageRadius(radius: Int) {
        imageRadius = radius
    }

    /**
     * Shows the ads of the given slot; with no ad service there are none, so the banner stays
     * hidden.
     */
    open fun setMarketAdId(marketAdId: Int) {
        this.marketAdId = marketAdId
        visibility = View.GONE
    }

    /** Shows the ad given; with no ad service none comes, so the banner stays hidden. */
    fun setAdData(adData: WindAdResModel.AdData) {
        visibility = View.GONE
    }
}
