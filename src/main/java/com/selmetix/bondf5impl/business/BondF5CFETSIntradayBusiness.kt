package com.selmetix.bondf5impl.business

import entity.PriceItem
import melsarel.model.IntradayPriceRequest
import melsarel.model.CFETSIntradayOutModel

/**
 * A bond's CFETS quotes of the day (bid volume, bid net price, ask net price, ask volume). The rows of report Bond.F5.CFETSIntradayPrice for the bond, each a PriceItem of its first four
 * cells; no data: the empty list.
 */
class BondF5CFETSIntradayBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(IntradayPriceRequest::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.CFETSIntradayPrice", "windCode" to request.windCode)
            publish(CFETSIntradayOutModel::class.java, CFETSIntradayOutModel(rows.map { PriceItem(it) }))
        }
    }
}
