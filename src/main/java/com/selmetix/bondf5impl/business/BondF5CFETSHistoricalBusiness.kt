package com.selmetix.bondf5impl.business

import entity.PriceItem
import melsarel.model.CfetsHistoricalInModel
import melsarel.model.CfetsHistoricalOutModel

/**
 * A bond's CFETS historical quotes (bid volume, bid net price, ask net price, ask volume). The rows of report Bond.F5.CFETSHistoricalPrice for the bond, each a PriceItem of its first four
 * cells; no data: the empty list.
 */
class BondF5CFETSHistoricalBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(CfetsHistoricalInModel::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.CFETSHistoricalPrice", "windCode" to request.windCode)
            publish(CfetsHistoricalOutModel::class.java, CfetsHistoricalOutModel(rows.map { PriceItem(it) }))
        }
    }
}
