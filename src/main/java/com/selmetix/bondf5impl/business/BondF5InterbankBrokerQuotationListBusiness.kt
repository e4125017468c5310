package com.selmetix.bondf5impl.business

import melsarel.model.InterbankBrokerQuotationListModel
import melsarel.model.InterbankBrokerQuotationListOutModel
import melsarel.model.InterbankBrokerQuotationListSubOutModel

/**
 * A bond's interbank broker deals of the day for a settlement speed (report
 * Bond.F5.InterbankBrokerQuotationList: the deals, see toDailyTrade), the list and then the same
 * deals as the subscription's update, with the time of the last deal as the list's last item. The
 * sky server pushes no deals, so subscribing asks for the list once.
 */
class BondF5InterbankBrokerQuotationListBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(InterbankBrokerQuotationListModel::class.java) { request ->
            val list = request.value
            if (!request.isSub || list == null || list.windCode.isNullOrEmpty()) return@answer
            val rows = queryBondF5Report(
                "Bond.F5.InterbankBrokerQuotationList", "windCode" to list.windCode,
                "speed" to speedParam(list.settlementSpeed), "dealsOnly" to if (list.justLookTrd) "1" else "0"
            )
            val deals = rows.map { toDailyTrade(list.windCode, it) }
            publish(
                InterbankBrokerQuotationListOutModel::class.java,
                InterbankBrokerQuotationListOutModel(deals.lastOrNull()?.tradeTime, deals)
            )
            publish(InterbankBrokerQuotationListSubOutModel::class.java, InterbankBrokerQuotationListSubOutModel(deals, list.justLookTrd))
        }
    }
}
