package com.selmetix.bondf5impl.business

import melsarel.model.HeaderTabSSZTradeNoMatchInModel
import melsarel.model.HeaderTabSSZTradeNoMatchOutModel2
import melsarel.model.HeaderTabSSZTradeNoMatchOutModel3
import melsarel.model.SszNoMatchTradeOut

/**
 * The non-matched deals of the page's bond on the Shenzhen exchange (report
 * Bond.F5.SZSENoMatchTrade: one row a deal, its cells in the report's order), with the previous
 * close and its yields (report Bond.F5.SZSEPreClose, first row: close, yield to maturity, yield to
 * call) and whether the bond has an embedded option (report Bond.F5.OptionEmbedded). The sky server
 * pushes no deals, so each subscription asks for the whole list (not an added batch: isSub false);
 * unsubscribing asks for nothing.
 */
class BondF5HeaderSSZTradeNoMatchBusiness : BondF5ReportBusiness() {

    /** One deal: the report row's cells. */
    class BondSszNoMatchTradeDataItem(val cells: List<String>)

    override fun initBusiness() {
        answer(HeaderTabSSZTradeNoMatchInModel::class.java) { request ->
            if (!request.isSub) return@answer
            val code = windCode()
            val embedded = queryBondF5Report("Bond.F5.OptionEmbedded", "windCode" to code).firstOrNull()?.firstOrNull() == "1"
            publish(HeaderTabSSZTradeNoMatchOutModel3::class.java, HeaderTabSSZTradeNoMatchOutModel3(embedded))
            val close = queryBondF5Report("Bond.F5.SZSEPreClose", "windCode" to code).firstOrNull().orEmpty()
            fun number(index: Int) = close.getOrNull(index)?.toDoubleOrNull() ?: Double.NaN
            publish(HeaderTabSSZTradeNoMatchOutModel2::class.java, HeaderTabSSZTradeNoMatchOutModel2(number(0), number(1), number(2)))
            val rows = queryBondF5Report("Bond.F5.SZSENoMatchTrade", "windCode" to code)
            publish(SszNoMatchTradeOut::class.java, SszNoMatchTradeOut(rows.map { BondSszNoMatchTradeDataItem(it) }, false))
        }
    }
}
