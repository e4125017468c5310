package com.selmetix.bondf5impl.business

import melsarel.model.FiveLevelOptionFlagModel
import melsarel.model.FiveLevelQuotesOutModel
import melsarel.model.TransBusiness

/**
 * The five quote levels of the page's bond on the Shenzhen exchange's non-matched quotes (report
 * Bond.F5.SZSENonMatchFiveLevel: one row a level, its cells in the report's order), and whether the
 * bond has an embedded option (report Bond.F5.OptionEmbedded, first cell "1"), asked each time the
 * view subscribes (TransBusiness(true)); unsubscribing asks for nothing.
 */
class BondF5FiveLevelQuotesSZSENonMatchFiveLevelBusiness : BondF5ReportBusiness() {

    /** One quote level: the report row's cells. */
    class FiveLevelQuote(val cells: List<String>)

    override fun initBusiness() {
        answer(TransBusiness::class.java) { request ->
            if (!request.sub) return@answer
            val code = windCode()
            val embedded = queryBondF5Report("Bond.F5.OptionEmbedded", "windCode" to code).firstOrNull()?.firstOrNull() == "1"
            publish(FiveLevelOptionFlagModel::class.java, FiveLevelOptionFlagModel(embedded))
            val rows = queryBondF5Report("Bond.F5.SZSENonMatchFiveLevel", "windCode" to code)
            publish(FiveLevelQuotesOutModel::class.java, FiveLevelQuotesOutModel(rows.map { FiveLevelQuote(it) }))
        }
    }
}
