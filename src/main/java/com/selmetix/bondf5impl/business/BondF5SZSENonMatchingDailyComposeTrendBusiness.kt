package com.selmetix.bondf5impl.business

/**
 * The business that NonMatchingDailyFlagInModel binds to (the Shenzhen non-matched trades' daily
 * compose trend). The page posts only that subscription flag, and no request model of this trend,
 * so the business, once bound, has nothing to answer.
 */
class BondF5SZSENonMatchingDailyComposeTrendBusiness : BondF5ReportBusiness() {
    override fun initBusiness() {
    }
}
