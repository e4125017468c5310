package com.selmetix.bondf5impl.business

/**
 * The business that SseFipHistoryTrendIn binds to (the Shanghai fixed income platform's history
 * trend). The page posts only that flag, and no request model of this trend, so the business, once
 * bound, has nothing to answer.
 */
class BondF5SSEFipHistoryTrendBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
    }
}
