package com.selmetix.bondf5impl.business

import indicator.BondDailyTradeItem
import melsarel.model.AgencyDailyTradeInModel
import melsarel.model.AgencyDailyTradeOutModel

/**
 * A bond's deals of the day that the brokers report (report Bond.F5.AgencyDailyTrade): each row's
 * time (yyyyMMddHHmmss), price, broker code and direction; a row whose time or direction is not a
 * number gets 0 there.
 */
class BondF5AgencyDailyTradeBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(AgencyDailyTradeInModel::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.AgencyDailyTrade", "windCode" to request.windCode)
            publish(AgencyDailyTradeOutModel::class.java, AgencyDailyTradeOutModel(rows.map { toDailyTrade(request.windCode, it) }))
        }
    }
}

/** A broker deal from its report row: time, price, broker code, direction. */
fun toDailyTrade(windCode: String?, row: List<String>) = BondDailyTradeItem().apply {
    this.windCode = windCode
    tradeTime = row.getOrNull(0)?.toLongOrNull() ?: 0L
    dealPrice = row.getOrNull(1)
    sourceCode = row.getOrNull(2)
    dealDirection = row.getOrNull(3)?.toIntOrNull() ?: 0
}
