package com.selmetix.bondf5impl.business

import melsarel.model.InterbankBrokerQuotesBoardInModel
import melsarel.model.InterbankBrokerQuotesBoardOut

/**
 * A bond's interbank broker quote board for a settlement speed (report
 * Bond.F5.InterbankBrokerQuotesBoard, first row: the quote board's cells, see toQuoteBoard, then
 * the best bid's and best offer's institutions; totalVolume asks for the summed volumes).
 */
class BondF5InterbankBrokerQuotesBoardBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(InterbankBrokerQuotesBoardInModel::class.java) { request ->
            val row = queryBondF5Report(
                "Bond.F5.InterbankBrokerQuotesBoard", "windCode" to request.windCode, "platformType" to request.platformType,
                "speed" to speedParam(request.settlementSpeed), "totalVolume" to if (request.totalVolume) "1" else "0"
            ).firstOrNull() ?: return@answer
            publish(
                InterbankBrokerQuotesBoardOut::class.java,
                InterbankBrokerQuotesBoardOut(toQuoteBoard(request.windCode, row), row.getOrNull(9), row.getOrNull(10))
            )
        }
    }
}
