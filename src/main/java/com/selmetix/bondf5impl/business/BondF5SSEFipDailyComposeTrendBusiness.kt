package com.selmetix.bondf5impl.business

import kotlin.coroutines.resume
import melsarel.model.AgencyHistoryComposeTrendDataModel
import melsarel.model.SSEFipDailyComposeTrendInModel

/**
 * A bond's daily trades on the Shanghai fixed income platform, as a compose trend (report Bond.F5.SSEFipDailyTrend: one row a day, date first, for the days the request counts); the request's
 * continuation is resumed once, with no days when the server has none.
 */
class BondF5SSEFipDailyComposeTrendBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(SSEFipDailyComposeTrendInModel::class.java) { request ->
            val rows = queryBondF5Report("Bond.F5.SSEFipDailyTrend", "windCode" to (request.windCode ?: windCode()), "dayCount" to request.dayCount.toString())
            request.continuation.resume(AgencyHistoryComposeTrendDataModel(rows.toMutableList()))
        }
    }
}
