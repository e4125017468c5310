package windinfo.android.bussiness.bond.creditmarket

import android.content.Context
import com.selmetix.bondmarketimpl.credit.CreditBondListView

/**
 * The regions' credit spreads of the home credit bond card (spread and its change, in bp).
 */
class CreditWelmeVanSpreadView(context: Context) : CreditBondListView(context, "regionSpread") {

    /** Readies the list: no rows until bind. */
    fun initCell() {
        setRows(emptyList())
    }

    /** Asks for the spreads again. */
    fun bind() {
        request()
    }
}
