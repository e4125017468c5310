/*
 * Hosts four credit-market panels in one container under a tab bar, and keeps only the selected
 * tab's panel visible and fed with data. Selecting a tab stores its position in currentIndex and
 * calls showSelectedView. That method hides every panel, tears down every panel's feed through
 * refreshAllViews, then binds or subscribes only the chosen one. onLoad and onShow rerun that same
 * path, while onHide only tears the feeds down, so a hidden component holds no subscriptions.
 */
package windinfo.android.bussiness.bond.creditmarket

import android.content.Context
import android.view.LayoutInflater
import com.selmetix.init.jump.JumpRouter
import databinding.CreditWelmeVanComponentBinding
import res.StringRes
import util.ResourceUtils
import windinfo.android.bussiness.home.base.HomeComponentView

class CreditWelmeVanComponentView
   @JvmOverloads
   constructor(context: Context) : HomeComponentView(context) {
   // Index into CreditWelmeVanTabType.entries, also used as the initial tab, so it must stay
   // within that range.
   var currentIndex = 0

   lateinit var indexAndSpreadView: CreditWelmeVanIndexAndSpreadView
   lateinit var tknGVNView: CreditWelmeVanTKNGVNView
   lateinit var bidAskView: CreditWelmeVanBidAskView
   lateinit var highYTMView: CreditWelmeVanHighYTMView

   private val binding: CreditWelmeVanComponentBinding =
      CreditWelmeVanComponentBinding.inflate(LayoutInflater.from(context), this, true)

   init {
      // This runs after binding has been inflated, because property initializers and init blocks
      // execute in declaration order; if this block were moved above binding, initViews would
      // touch an uninitialized container.
      initViews()
   }

   override fun onLoad() {
      super.onLoad()
      showSelectedView()
   }

   override fun onShow() {
      super.onShow()
      showSelectedView()
   }

   override fun onHide() {
      super.onHide()
      // This only stops the feeds and leaves visibility as it is; onShow later restores the
      // selected panel.
      refreshAllViews()
   }

   fun hideAllViews() {
      indexAndSpreadView.visibility = GONE
      tknGVNView.visibility = GONE
      bidAskView.visibility = GONE
      highYTMView.visibility = GONE
   }

   fun initViews() {
      title = ResourceUtils.getString(StringRes.bond_market_home_credit_title)

      indexAndSpreadView = CreditWelmeVanIndexAndSpreadView(context)
      tknGVNView = CreditWelmeVanTKNGVNView(context)
      bidAskView = CreditWelmeVanBidAskView(context)
      highYTMView = CreditWelmeVanHighYTMView(context)
      binding.container.apply {
         addView(indexAndSpreadView)
         addView(tknGVNView)
         addView(bidAskView)
         addView(highYTMView)
      }

      binding.tabView.apply {
         dispose()
         // Tab positions follow the order of CreditWelmeVanTabType.entries, so the index handed to
         // the listener maps straight to entries[currentIndex] in showSelectedView.
         addItem(CreditWelmeVanTabType.entries.map { it.title })
         index = currentIndex
         setPaddingLR(0)
         setItemSelectListener { str: String?, index: Int ->
            currentIndex = index
            showSelectedView()
         }
      }
   }

   fun refreshAllViews() {
      indexAndSpreadView.release()
      tknGVNView.unsubscribeAll()
      bidAskView.unsubscribeAll()
      highYTMView.unsubscribe()
   }

   fun showSelectedView() {
      // Hide every tab and drop their subscriptions before showing the selected one
      hideAllViews()
      refreshAllViews()
      // Because entries is indexed directly, a currentIndex outside its range throws here.
      val type = CreditWelmeVanTabType.entries[currentIndex]
      when (type) {
         CreditWelmeVanTabType.IndexAndSpread -> {
            indexAndSpreadView.bindData()
            indexAndSpreadView.visibility = VISIBLE
         }
         CreditWelmeVanTabType.TknAndGvn -> {
            tknGVNView.subscribeAll()
            tknGVNView.visibility = VISIBLE
         }

         CreditWelmeVanTabType.BidAndAsk -> {
            bidAskView.subscribeAll()
            bidAskView.visibility = VISIBLE
         }

         CreditWelmeVanTabType.HIGH_YTM -> {
            highYTMView.bindData()
            highYTMView.visibility = VISIBLE
         }
      }
   }
}
