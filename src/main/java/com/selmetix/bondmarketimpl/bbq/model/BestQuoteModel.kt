/*
 * One row of the best-quotes table: the inherited name model and time plus one bid and one offer
 * model, each handed to a cell by column name.
 */
package com.selmetix.bondmarketimpl.bbq.model

import com.selmetix.log.log1.Logger

class BestQuoteModel : BBQDataModel() {
    val bid: BondBrokerQuotesBidModel = BondBrokerQuotesBidModel()
    val offer: BondBrokerQuotesOfrModel = BondBrokerQuotesOfrModel()

    /** The quote's time, under the name the older best-quotes table sets it by. */
    var issueDatetime: String
        get() = time
        set(value) {
            // Writes through to the inherited time, so isValid checks whatever was set here.
            time = value
        }

    /**
     * Returns the object the cell renders for a column key, where an unknown key gives "--" and a
     * throwable gives null.
     */
    override fun getColumnData(name: String): Any? {
        return try {
            when (name) {
                "name" -> guarantee
                "remainingTerm" -> guarantee.getTerm()
                "bid" -> bid
                "ofr" -> offer
                "time" -> time
                else -> "--"
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.model.BestQuoteModel", e)
            null
        }
    }

    /**
     * Lookup by index always yields null, so cells must be requested by name.
     */
    override fun getColumnData(index: Int): Any? {
        return null
    }

}
