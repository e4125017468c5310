package com.selmetix.bondf5impl.business

import entity.PriceItem
import melsarel.model.CfetsXBondIn
import melsarel.model.CfetsXBondOut

/**
 * A bond's X-Bond quotes on CFETS (bid volume, bid net price, ask net price, ask volume); the view shows them only with the X-Bond right. The rows of report Bond.F5.CFETSXBondQuote for the bond, each a PriceItem of its first four
 * cells; no data: the empty list.
 */
class BondF5CFETSXBondBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(CfetsXBondIn::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.CFETSXBondQuote", "windCode" to request.windCode)
            publish(CfetsXBondOut::class.java, CfetsXBondOut(rows.map { PriceItem(it) }))
        }
    }
}
