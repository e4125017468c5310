package com.selmetix.bondf5impl.business

import kotlin.coroutines.resume
import melsarel.model.AgencyHistoryComposeTrendDataModel
import model.ReloadRequest

/**
 * A bond's daily institution trades as a compose trend (report Bond.F5.AgencyDailyTrend, or the
 * subclass's report: one row a day, date first), for each reload request of the chart; the
 * request's continuation is resumed once.
 */
open class BondF5AgencyDailyComposeTrendBusiness : BondF5ReportBusiness() {

    /** The report of the trend. */
    open fun reportName() = "Bond.F5.AgencyDailyTrend"

    override fun initBusiness() {
        answer(ReloadRequest::class.java) { request ->
            val rows = queryBondF5Report(reportName(), "windCode" to request.windCode)
            request.continuation.resume(AgencyHistoryComposeTrendDataModel(rows.toMutableList()))
        }
    }
}
