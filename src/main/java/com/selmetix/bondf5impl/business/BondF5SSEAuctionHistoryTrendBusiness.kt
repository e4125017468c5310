package com.selmetix.bondf5impl.business

import kotlin.coroutines.resume
import melsarel.model.AgencyHistoryComposeTrendDataModel
import melsarel.model.SseAuctionHistoryTrendRequest
import melsarel.model.SseAuctionTrendPagingInModel

/**
 * The history trend of the page's bond's auction trades on the Shanghai exchange (report
 * Bond.F5.SSEAuctionHistoryTrend, of the request's type: one row a day, date first, newest first);
 * a paging request adds the days before the oldest one shown and gets their count. Each
 * continuation is resumed once.
 */
class BondF5SSEAuctionHistoryTrendBusiness : BondF5ReportBusiness() {
    private var type = 0

    override fun initBusiness() {
        answer(SseAuctionHistoryTrendRequest::class.java) { request ->
            type = request.type
            val rows = queryBondF5Report("Bond.F5.SSEAuctionHistoryTrend", "windCode" to windCode(), "type" to type.toString())
            request.continuation.resume(AgencyHistoryComposeTrendDataModel(rows.toMutableList()))
        }
        answer(SseAuctionTrendPagingInModel::class.java) { paging ->
            val oldest = paging.dataModel.rows.lastOrNull()?.firstOrNull()
            val older = if (oldest.isNullOrEmpty()) emptyList() else queryBondF5Report(
                "Bond.F5.SSEAuctionHistoryTrend", "windCode" to windCode(), "type" to type.toString(), "endDate" to oldest
            ).filter { it.firstOrNull() != oldest }
            paging.dataModel.rows.addAll(older)
            paging.continuation.resume(older.size)
        }
    }
}
