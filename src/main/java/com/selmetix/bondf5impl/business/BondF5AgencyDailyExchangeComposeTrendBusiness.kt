package com.selmetix.bondf5impl.business

import kotlin.coroutines.resume
import melsarel.model.AgencyHistoryComposeTrendDataModel
import melsarel.model.AgencyDailyExchangeTrendRequest

/**
 * A bond's daily institution trades on the exchanges, as a compose trend (report Bond.F5.AgencyDailyExchangeTrend: one row a day, date first, for the days the request counts); the request's
 * continuation is resumed once, with no days when the server has none.
 */
class BondF5AgencyDailyExchangeComposeTrendBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(AgencyDailyExchangeTrendRequest::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.AgencyDailyExchangeTrend", "windCode" to windCode(), "dayCount" to request.dayCount.toString())
            request.continuation.resume(AgencyHistoryComposeTrendDataModel(rows.toMutableList()))
        }
    }
}
