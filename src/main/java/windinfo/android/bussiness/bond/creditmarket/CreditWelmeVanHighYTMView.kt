/*
 * Shows a title bar above a high-YTM convertible bond list and drives that list with pushed
 * quotes. bindData asks the list for the codes and indicator ids it needs. requestData then
 * subscribes them through F5SpeedManager with subCallback, which hands each snapshot map back to
 * the list. unsubscribe undoes both the list's own subscription and the manager subscription. The
 * host calls bindData when this panel is selected and calls unsubscribe whenever the panels are
 * torn down.
 */
package windinfo.android.bussiness.bond.creditmarket

import android.content.Context
import android.widget.LinearLayout
import com.selmetix.bondmarketimpl.credit.CreditHighYTMConvertibleBondView
import com.selmetix.f5speed.F5SpeedManager
import com.selmetix.f5speed.IndicatorSnapshot
import com.selmetix.init.jump.JumpRouter
import res.StringRes
import util.ResourceUtils

class CreditWelmeVanHighYTMView
   @JvmOverloads
   constructor(
      context: Context,
   ) :
   LinearLayout(context) {
   lateinit var titleViewYTM: CreditWelmeVanTitleView
   lateinit var highYTMView: CreditHighYTMConvertibleBondView

   // Forwards pushed quote snapshots to the list view
   val subCallback =
      object : F5SpeedManager.QuoteCallback {
         override fun onCallBack(quotes: MutableMap<String, IndicatorSnapshot>?) {
            highYTMView.onCallBack(quotes)
         }
      }

   init {
      // initViews has to run first, because the addView calls below read the lateinit fields it
      // assigns.
      initViews()
      addView(titleViewYTM)
      addView(highYTMView)
   }

   fun initViews() {
      this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
      orientation = VERTICAL
      highYTMView =
         CreditHighYTMConvertibleBondView(
            context,
         )
      highYTMView.initCellAndAdapter(null)

      titleViewYTM =
         CreditWelmeVanTitleView(context).apply {
            title = ResourceUtils.getString(StringRes.bond_market_home_credit_high_ytm)
            setMoreClickListener {
               JumpRouter.build("922601750081") { postcard ->
                  postcard.withInt("defaultSortIndicatorId", 261)
               }.navigate()
            }
         }
   }

   fun bindData() {
      highYTMView.getTopXHighYTMConvertibleBond { mMarketSubPalValueArr, mIndicatorIDArr ->
         requestData(mMarketSubPalValueArr, mIndicatorIDArr)
      }
   }

   fun requestData(
      marketSubPlateModels: Array<String>,
      indicators: IntArray,
   ) {
      // The subscription gets a new array copied from the argument, so the caller's own array
      // object is not passed on.
      val mMarketSubPlateModels: Array<String> = marketSubPlateModels.toList().toTypedArray()
      F5SpeedManager.getInstance().subscribe(
         mMarketSubPlateModels,
         indicators,
         subCallback,
      )
   }

   fun unsubscribe() {
      highYTMView.unsubscribe()
      // This passes the same subCallback instance that requestData subscribed with; since it is a
      // val, that instance never changes.
      F5SpeedManager.getInstance().unsubscribe(
         subCallback,
      )
   }
}
