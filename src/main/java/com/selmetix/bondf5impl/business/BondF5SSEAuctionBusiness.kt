package com.selmetix.bondf5impl.business

import melsarel.model.SseAuctionInnerModel
import melsarel.model.SseAuctionOutModel

/**
 * The quote board of the page's bond's auction trades on the Shanghai exchange (report
 * Bond.F5.SSEAuction, first row, see toQuoteBoard), asked when the business is bound; none:
 * nothing is published.
 */
class BondF5SSEAuctionBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        launchInPage {
            val code = windCode()
            val row = queryBondF5Report("Bond.F5.SSEAuction", "windCode" to code).firstOrNull() ?: return@launchInPage
            publish(SseAuctionOutModel::class.java, SseAuctionOutModel(SseAuctionInnerModel(toQuoteBoard(code, row))))
        }
    }
}
