package com.selmetix.bondf5impl.business

import com.selmetix.bondf5impl.model.BondF5TradeHistoryNetModel
import melsarel.model.TradeHistoryDetailIn
import melsarel.model.TradeHistoryDetailOut
import melsarel.model.TradeHistoryIn

/**
 * A bond's trade history: the trades between two dates (TradeHistoryIn, answered with the whole
 * range and an empty trade date) and the trades of one day (TradeHistoryDetailIn, answered with
 * that day), each from report Bond.F5.TradeHistory; the special type picks the trade kind, and a
 * detail request that checks deletions also asks for the deleted trades.
 */
class BondF5TradeHistoryBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(TradeHistoryIn::class.java) { request ->
            val rows = queryBondF5Report(
                "Bond.F5.TradeHistory", "windCode" to request.windCode, "startDate" to request.startDate,
                "endDate" to request.endDate, "specialType" to request.specialType
            )
            publish(TradeHistoryDetailOut::class.java, TradeHistoryDetailOut(rows.map { BondF5TradeHistoryNetModel(it) }, ""))
        }
        answer(TradeHistoryDetailIn::class.java) { request ->
            val rows = queryBondF5Report(
                "Bond.F5.TradeHistory", "windCode" to request.windCode, "startDate" to request.tradeDate,
                "endDate" to request.tradeDate, "specialType" to request.specialType,
                "deleted" to if (request.isDeleteCheck) "1" else "0"
            )
            publish(
                TradeHistoryDetailOut::class.java,
                TradeHistoryDetailOut(rows.map { BondF5TradeHistoryNetModel(it) }, request.tradeDate)
            )
        }
    }
}
