package com.selmetix.bondmarketimpl.bbq.model

import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView
import com.selmetix.log.log1.Logger

abstract class BBQDataModel : BondFixedColumnsHorizontalScrollTableView.TableRowData {
    val guarantee: BondBrokerQuotesNameModel = BondBrokerQuotesNameModel()

    /** The row's bond: its name model, which the quote tables fill. */
    fun getNameModel(): BondBrokerQuotesNameModel = guarantee

    /** The bond's name as the row shows it. */
    val name: String?
        get() = guarantee.title

    /**
     * "--" marks an unset time, and isValid treats it as missing, just like a blank string.
     */
    var time = "--"

    // Valid once both names are filled in and the time holds exactly 14 characters.
    fun isValid(): Boolean {
        return try {
            !(
                guarantee.brokerName.isBlank() || guarantee.brokerName == "--" ||
                    guarantee.getQuoteName().isNullOrBlank() || guarantee.getQuoteName() == "--" ||
                    time.isBlank() || time == "--" ||
                    time.length != 14
                )
        } catch (e: Throwable) {
            // A throw during the check counts as invalid rather than propagating.
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BBQDataModel", e)
            false
        }
    }
}
