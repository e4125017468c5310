package com.selmetix.marketimpl.view.banner

import android.content.Context
import android.widget.FrameLayout
import com.selmetix.base.LifeCycle
import com.selmetix.marketimpl.view.MarketAdView

/**
 * The market page's banner (the one view of the MarketBannerView card): the market's ad slot in a
 * MarketAdView (a logged-out user gets the slot's remapped id), asked for again each time its card
 * comes on show. The slot's number is not given by the code: BANNER_AD_ID is the first of the
 * market's ad ids that MarketAdView remaps.
 */
class BannerItemView(context: Context) : FrameLayout(context), LifeCycle {
    private val adView = MarketAdView(context)

    init {
        addView(adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onResume() {
        adView.setMarketAdId(BANNER_AD_ID)
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestory() {
    }

    companion object {
        const val BANNER_AD_ID = 107
    }
}
