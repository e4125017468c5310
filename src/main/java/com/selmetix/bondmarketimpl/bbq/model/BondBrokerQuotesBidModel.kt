/*
 * Holds the bid side of a broker quote as strings that stay "--" until filled, with the volume as
 * an Int and the price formatted as cell text.
 */
package com.selmetix.bondmarketimpl.bbq.model

import com.selmetix.bondbase.ui.BondNumberFormatter
import com.selmetix.log.log1.Logger
import app.config.NumberUtils2

class BondBrokerQuotesBidModel {
    var price: String = "--"
    var volume: String = "--"
    var brokerName: String = "--"
    var brokerCode: String = "--"
    var time: String = "--"
    var quoteType: String = "--"

    /**
     * A throwable from NumberUtils2.parseInt is logged and the volume reads as 0.
     */
    val volumeInt: Int
        get() = try {
            NumberUtils2.parseInt(volume, 0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesBidModel", e)
            0
        }

    /**
     * The cell text is the price passed to BondNumberFormatter.format with 4, and a throwable is
     * logged and gives an empty string.
     */
    override fun toString(): String {
        return try {
            BondNumberFormatter.format(price, 4)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesBidModel", e)
            ""
        }
    }
}
