/*
 * Stacks two titled sections vertically: a credit index view and a regional spread view. The index
 * title hides its "more" control, while the spread title's "more" jumps through MarketJumpRouter
 * with the bond_credit_region_spread_more key. bindData binds the spread view first and then the
 * index view, and the host calls it when this panel's tab is selected.
 */
package windinfo.android.bussiness.bond.creditmarket

import android.content.Context
import android.widget.LinearLayout
import com.selmetix.marketimpl.util.MarketJumpRouter
import res.StringRes
import util.ResourceUtils

class CreditWelmeVanIndexAndSpreadView
   @JvmOverloads
   constructor(
      context: Context,
   ) :
   LinearLayout(context) {
   lateinit var titleViewIndex: CreditWelmeVanTitleView
   lateinit var titleViewRegion: CreditWelmeVanTitleView
   lateinit var indexView: CreditWelmeVanIndexView
   lateinit var regionSpreadView: CreditWelmeVanSpreadView

   init {
      // initViews has to run before these addView calls, which read its lateinit fields; the order
      // of the calls sets the top-to-bottom layout.
      initViews()
      addView(titleViewIndex)
      addView(indexView)
      addView(titleViewRegion)
      addView(regionSpreadView)
   }

   fun initViews() {
      this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
      orientation = VERTICAL
      indexView = CreditWelmeVanIndexView(context)
      titleViewIndex =
         CreditWelmeVanTitleView(context).apply {
            title = ResourceUtils.getString(StringRes.bond_market_home_credit_index)
            hideMore()
         }
      regionSpreadView =
         CreditWelmeVanSpreadView(context).apply {
            initCell()
         }
      titleViewRegion =
         CreditWelmeVanTitleView(context).apply {
            title = ResourceUtils.getString(StringRes.bond_market_home_credit_spread)
            setMoreClickListener {
               MarketJumpRouter.jump(
                  "bond_credit_region_spread_more",
                  null,
                  null,
               )
            }
         }
   }

   fun bindData() {
      regionSpreadView.bind()
      indexView.bind()
   }

   fun release() {
   }

}
