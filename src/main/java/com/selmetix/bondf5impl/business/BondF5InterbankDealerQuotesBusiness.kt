package com.selmetix.bondf5impl.business

import com.selmetix.bondf5impl.ui.view.QuotesItem
import quotes.PagedQuotesRequest
import quotes.QuotesRequestOutModel
import quotes.SubscribeQuotesOutModel
import quotes.SubscribeQuotesRequest

/**
 * An interbank bond's dealer quotes (report Bond.F5.InterbankDealerQuotes for the bond, settlement
 * speed and page: one row a dealer, its name, subtitle, bid, offer, yield, trend and time). A page
 * request is answered with that page; a started subscription gets the dealers' current rows once
 * (this build pushes no dealer quotes), a stopped one nothing.
 */
class BondF5InterbankDealerQuotesBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
        answer(PagedQuotesRequest::class.java) { request ->
            val rows = queryDealerQuotes(request.windCode, request.settlementSpeed.name, request.pageIndex)
            publish(QuotesRequestOutModel::class.java, QuotesRequestOutModel(request.windCode, request.pageIndex, rows))
        }
        answer(SubscribeQuotesRequest::class.java) { request ->
            if (request.subscribe) {
                val rows = queryDealerQuotes(request.windCode, request.settlementSpeed.name, 1)
                publish(SubscribeQuotesOutModel::class.java, SubscribeQuotesOutModel(request.windCode, rows))
            }
        }
    }

    private suspend fun queryDealerQuotes(windCode: String, speed: String, pageIndex: Int): List<QuotesItem> =
        queryBondF5Report(
            "Bond.F5.InterbankDealerQuotes", "windCode" to windCode, "settlementSpeed" to speed,
            "pageIndex" to pageIndex.toString()
        ).map { row ->
            val cell = { i: Int -> row.getOrNull(i) }
            val bid = cell(2)
            val ofr = cell(3)
            QuotesItem(
                cell(0), cell(1), QuotesItem.Price(bid), QuotesItem.Price(ofr), cell(4), cell(5), cell(6),
                listOf(bid, ofr).any { !it.isNullOrEmpty() && it != "--" }
            )
        }
}
