package com.selmetix.bondf5impl.business

import melsarel.model.SSENoMatchQuotedBoardOutModel
import melsarel.model.SSENoMatchQuotedBoardOutModel2
import melsarel.model.SSENoMatchQuotedBoardSubInModel
import melsarel.model.buildCsiValuation

/**
 * The quote board of the page's bond on the Shanghai exchange's non-matched quotes (report
 * Bond.F5.SSENoMatchQuotedBoard, first row: the board's cells, see toQuoteBoard, then the bond's
 * type, CSI net price and yield, CNBD net price and yield), with its CSI valuation, "--" to a user
 * without the valuation's right. The sky server pushes none, so subscribing asks once.
 */
class BondF5SSENoMatchQuotedBoardBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(SSENoMatchQuotedBoardSubInModel::class.java) { request ->
            if (!request.sub) return@answer
            val code = windCode()
            val row = queryBondF5Report("Bond.F5.SSENoMatchQuotedBoard", "windCode" to code).firstOrNull() ?: return@answer
            publish(SSENoMatchQuotedBoardOutModel::class.java, SSENoMatchQuotedBoardOutModel(toQuoteBoard(code, row)))
            fun number(index: Int) = row.getOrNull(index)?.toDoubleOrNull() ?: Double.MAX_VALUE
            val valuation = buildCsiValuation(row.getOrNull(9)?.toIntOrNull() ?: 0, number(10), number(11), number(12), number(13))
                ?: return@answer
            publish(SSENoMatchQuotedBoardOutModel2::class.java, SSENoMatchQuotedBoardOutModel2(valuation))
        }
    }
}
