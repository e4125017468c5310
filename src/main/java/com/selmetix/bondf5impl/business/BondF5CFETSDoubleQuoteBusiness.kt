package com.selmetix.bondf5impl.business

import entity.PriceItem
import melsarel.model.CfetsDoubleQuoteQuery
import melsarel.model.CfetsPriceListOutModel

/**
 * A bond's two-way quotes of CFETS market makers (bid volume, bid net price, ask net price, ask volume). The rows of report Bond.F5.CFETSDoubleQuote for the bond, each a PriceItem of its first four
 * cells; no data: the empty list.
 */
class BondF5CFETSDoubleQuoteBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(CfetsDoubleQuoteQuery::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.CFETSDoubleQuote", "windCode" to request.windCode)
            publish(CfetsPriceListOutModel::class.java, CfetsPriceListOutModel(rows.map { PriceItem(it) }))
        }
    }
}
