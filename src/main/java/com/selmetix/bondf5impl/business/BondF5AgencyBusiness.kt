package com.selmetix.bondf5impl.business

import melsarel.model.AgencySubInModel
import melsarel.model.AgencySubOutModel
import melsarel.model.AgencyValuationOutModel
import melsarel.model.buildCsiValuation

/**
 * A bond's broker quote board on one broker platform (report Bond.F5.AgencyQuoteBoard, first row: the
 * quote board's cells, see toQuoteBoard, then the CSI net price and yield), with its CSI valuation,
 * which a user without the valuation's right sees as "--". Subscribing asks for the board (the sky
 * server pushes none); unsubscribing asks for nothing.
 */
class BondF5AgencyBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(AgencySubInModel::class.java) { request ->
            val board = request.value
            if (!request.isSub || board == null || board.windCode.isNullOrEmpty()) return@answer
            val row = queryBondF5Report("Bond.F5.AgencyQuoteBoard", "windCode" to board.windCode, "platformType" to board.platformType)
                .firstOrNull() ?: return@answer
            publish(AgencySubOutModel::class.java, AgencySubOutModel(toQuoteBoard(board.windCode, row)))
            fun number(index: Int) = row.getOrNull(index)?.toDoubleOrNull() ?: Double.MAX_VALUE
            val valuation = buildCsiValuation(0, number(9), number(10), Double.MAX_VALUE, Double.MAX_VALUE) ?: return@answer
            publish(
                AgencyValuationOutModel::class.java,
                AgencyValuationOutModel(valuation.noAuth, valuation.label1, valuation.value1, valuation.label2, valuation.value2)
            )
        }
    }
}
