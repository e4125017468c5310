package com.selmetix.bondf5impl.business

import melsarel.model.ShFixTradeDetailInModel
import melsarel.model.ShFixTradeDetailOutModel

/**
 * A bond's deals on the Shanghai fixed income platform (report Bond.F5.SSEFipTradeDetail: one row a
 * deal, its time as HHmmss, trade type, yield to maturity, full price, net price and volume), with
 * the previous close (report Bond.F5.SSEFipPreClose, first row: net price, yield to maturity, full
 * price); a cell that is not a number counts as 0, which the list shows as "--".
 */
class BondF5ShFixTradeDetailBusiness : BondF5ReportBusiness() {

    /** One deal of the platform. */
    class BondShFixTradeDataItem(
        val time: Long,
        val typeId: Int,
        val maturityYield: Double,
        val fullPrice: Double,
        val netPrice: Double,
        val volume: Long
    )

    override fun initBusiness() {
        answer(ShFixTradeDetailInModel::class.java) { request ->
            val code = request.windCode ?: windCode()
            val close = queryBondF5Report("Bond.F5.SSEFipPreClose", "windCode" to code).firstOrNull().orEmpty()
            fun number(row: List<String>, index: Int) = row.getOrNull(index)?.toDoubleOrNull() ?: 0.0
            val deals = queryBondF5Report("Bond.F5.SSEFipTradeDetail", "windCode" to code).map { row ->
                BondShFixTradeDataItem(row.getOrNull(0)?.toLongOrNull() ?: 0L, row.getOrNull(1)?.toIntOrNull() ?: 0,
                    number(row, 2), number(row, 3), number(row, 4), row.getOrNull(5)?.toLongOrNull() ?: 0L)
            }
            publish(ShFixTradeDetailOutModel::class.java,
                ShFixTradeDetailOutModel(deals, number(close, 0), number(close, 1), number(close, 2)))
        }
    }
}
