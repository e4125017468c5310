package com.selmetix.bondf5impl.business

import melsarel.model.FiveLevelQuotesEmbeddedBondModel
import melsarel.model.FiveLevelQuotesShFipOutModel

/**
 * The five quote levels of the page's bond on the Shanghai fixed income platform (report
 * Bond.F5.SSEFipFiveLevel: one row a level, its cells in the report's order), and whether the bond
 * has an embedded option (report Bond.F5.OptionEmbedded, first cell "1"), asked when the business
 * is bound.
 */
class BondF5FiveLevelQuotesShFipBusiness : BondF5ReportBusiness() {

    /** One quote level: the report row's cells. */
    data class FiveLevelQuotesItem(val cells: List<String>)

    override fun initBusiness() {
        launchInPage {
            val code = windCode()
            val embedded = queryBondF5Report("Bond.F5.OptionEmbedded", "windCode" to code).firstOrNull()?.firstOrNull() == "1"
            publish(FiveLevelQuotesEmbeddedBondModel::class.java, FiveLevelQuotesEmbeddedBondModel(embedded))
            val rows = queryBondF5Report("Bond.F5.SSEFipFiveLevel", "windCode" to code)
            publish(FiveLevelQuotesShFipOutModel::class.java, FiveLevelQuotesShFipOutModel(rows.map { FiveLevelQuotesItem(it) }))
        }
    }
}
