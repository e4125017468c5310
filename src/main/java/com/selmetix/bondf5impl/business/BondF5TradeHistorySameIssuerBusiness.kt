package com.selmetix.bondf5impl.business

import com.selmetix.bondf5impl.model.BondF5TradeHistoryNetModel
import melsarel.model.TradeHistorySameIssuerInModel
import melsarel.model.TradeHistorySameIssuerOutModel
import melsarel.model.TradeHistorySameIssuerRankInModel
import melsarel.model.TradeHistorySameIssuerRankOutModel

/**
 * The trades of the bonds of a bond's issuer between two dates (report
 * Bond.F5.SameIssuerTradeHistory), and those bonds ranked by their trading in that time (report
 * Bond.F5.SameIssuerTradeRank).
 */
class BondF5TradeHistorySameIssuerBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(TradeHistorySameIssuerInModel::class.java) { request ->
            val rows = queryBondF5Report(
                "Bond.F5.SameIssuerTradeHistory", "windCode" to request.windCode, "startDate" to request.startDate,
                "endDate" to request.endDate, "specialType" to request.specialType
            )
            publish(
                TradeHistorySameIssuerOutModel::class.java,
                TradeHistorySameIssuerOutModel(rows.map { BondF5TradeHistoryNetModel(it) })
            )
        }
        answer(TradeHistorySameIssuerRankInModel::class.java) { request ->
            val rows = queryBondF5Report(
                "Bond.F5.SameIssuerTradeRank", "windCode" to request.windCode, "startDate" to request.startDate,
                "endDate" to request.endDate
            )
            publish(
                TradeHistorySameIssuerRankOutModel::class.java,
                TradeHistorySameIssuerRankOutModel(rows.map { BondF5TradeHistoryNetModel(it) })
            )
        }
    }
}
