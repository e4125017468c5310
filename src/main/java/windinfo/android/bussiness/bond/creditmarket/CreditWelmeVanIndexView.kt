package windinfo.android.bussiness.bond.creditmarket

import android.content.Context
import com.selmetix.bondmarketimpl.credit.CreditBondListView

/**
 * The credit bond indexes of the home credit bond card (their latest value and change).
 */
class CreditWelmeVanIndexView(context: Context) : CreditBondListView(context, "creditIndex") {

    /** Asks for the indexes again. */
    fun bind() {
        request()
    }
}
