package windinfo.android.bussiness.bond.creditmarket

import android.content.Context
import android.widget.LinearLayout
import com.selmetix.bondmarketimpl.credit.CreditActiveGVNView
import com.selmetix.bondmarketimpl.credit.CreditActiveTKNView
import res.StringRes
import util.ResourceUtils

/**
 * Active trades section: the most taken (TKN) bonds above the most given (GVN) ones, each under
 * its title.
 */
class CreditWelmeVanTKNGVNView(context: Context) : LinearLayout(context) {
    val titleViewTKN = CreditWelmeVanTitleView(context).apply {
        title = ResourceUtils.getString(StringRes.bond_market_home_credit_tkn)
    }
    val tknView = CreditActiveTKNView(context)
    val titleViewGVN = CreditWelmeVanTitleView(context).apply {
        title = ResourceUtils.getString(StringRes.bond_market_home_credit_gvn)
    }
    val gvnView = CreditActiveGVNView(context)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(titleViewTKN)
        addView(tknView)
        addView(titleViewGVN)
        addView(gvnView)
    }

    fun subscribeAll() {
        tknView.requestAndSub()
        gvnView.requestAndSub()
    }

    fun unsubscribeAll() {
        tknView.unSub()
        gvnView.unSub()
    }
}
