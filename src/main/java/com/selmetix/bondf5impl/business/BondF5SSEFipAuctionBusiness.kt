package com.selmetix.bondf5impl.business

import melsarel.model.SSEFipAuctionOutModel
import melsarel.model.SSEFipAuctionSubInModel

/**
 * The quote board of the page's bond on the Shanghai fixed income platform's auction (report
 * Bond.F5.SSEFipAuction, first row, see toQuoteBoard). The sky server pushes none, so subscribing
 * asks for the board once.
 */
class BondF5SSEFipAuctionBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(SSEFipAuctionSubInModel::class.java) { request ->
            if (!request.sub) return@answer
            val code = windCode()
            val row = queryBondF5Report("Bond.F5.SSEFipAuction", "windCode" to code).firstOrNull() ?: return@answer
            publish(SSEFipAuctionOutModel::class.java, SSEFipAuctionOutModel(toQuoteBoard(code, row)))
        }
    }
}
