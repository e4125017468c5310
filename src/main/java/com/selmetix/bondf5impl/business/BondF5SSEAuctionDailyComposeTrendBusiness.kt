package com.selmetix.bondf5impl.business

import kotlin.coroutines.resume
import melsarel.model.AgencyHistoryComposeTrendDataModel
import melsarel.model.SSEAuctionDailyComposeTrendInModel

/**
 * A bond's daily auction trades on the Shanghai exchange, as a compose trend (report Bond.F5.SSEAuctionDailyTrend: one row a day, date first, for the days the request counts); the request's
 * continuation is resumed once, with no days when the server has none.
 */
class BondF5SSEAuctionDailyComposeTrendBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(SSEAuctionDailyComposeTrendInModel::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.SSEAuctionDailyTrend", "windCode" to (request.windCode ?: windCode()), "dayCount" to request.dayCount.toString())
            request.continuation.resume(AgencyHistoryComposeTrendDataModel(rows.toMutableList()))
        }
    }
}
