/*
 * Wraps a single banner item in a Tangram cell container. cellInited creates the BannerItemView
 * once, postBindView attaches it and registers with the cell's MarketService, and postUnBindView
 * unregisters and detaches it while keeping the instance for later binds. Card resume and stop
 * events reach the item only for the card whose id is "MarketBannerView". Every method logs and
 * swallows any Throwable.
 */
package com.selmetix.marketimpl.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.selmetix.base.LifeCycle
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.market.base.MarketService
import com.selmetix.marketimpl.view.banner.BannerItemView

class MarketBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ITangramViewLifeCycle,
    MarketService.Listener {

  /**
   * Created lazily in cellInited; while it is still null, postBindView attaches nothing.
   */
  private var itemView: View? = null

  init {
    this.layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
  }

  override fun cellInited(cell: BaseCell<*>?) {
    try {
      LogHelper.d("devbanner", "MarketBannerView cellInited")
      if (itemView == null) {
        itemView = BannerItemView(context)
      }
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.MarketBannerView", e)
    }
  }

  override fun onCardResume(card: Card) {
    try {
      LogHelper.d("devbanner", "MarketBannerView onCardResume")
      // The log above runs for every card, but only this card's id resumes the item, and only if
      // the item implements LifeCycle.
      if ("MarketBannerView" != card.id) return
      (itemView as? LifeCycle)?.onResume()
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.MarketBannerView", e)
    }
  }

  override fun onCardStop(card: Card) {
    try {
      LogHelper.d("devbanner", "MarketBannerView onCardStop")
      // Uses the same filter as onCardResume, so only the matching card pauses the item.
      if ("MarketBannerView" != card.id) return
      (itemView as? LifeCycle)?.onPause()
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.MarketBannerView", e)
    }
  }

  override fun postBindView(cell: BaseCell<*>?) {
    try {
      LogHelper.d("devbanner", "MarketBannerView postBindView")
      // The item is detached first so binding again does not add it twice.
      removeAllViews()
      itemView?.let {
        addView(it)
      }
      val service = cell?.serviceManager?.getService(
        MarketService::class.java
      )
      service?.addListener(this)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.MarketBannerView", e)
    }
  }

  override fun postUnBindView(cell: BaseCell<*>?) {
    try {
      LogHelper.d("devbanner", "MarketBannerView postUnBindView")
      val service = cell?.serviceManager?.getService(
        MarketService::class.java
      )
      // Undoes the registration made in postBindView before the item is detached.
      service?.removeListener(this)
      removeAllViews()
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.view.MarketBannerView", e)
    }
  }
}
