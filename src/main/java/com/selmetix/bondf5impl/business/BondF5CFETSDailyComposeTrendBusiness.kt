package com.selmetix.bondf5impl.business

/** A bond's daily trades on CFETS as a compose trend (report Bond.F5.CFETSDailyTrend). */
class BondF5CFETSDailyComposeTrendBusiness : BondF5AgencyDailyComposeTrendBusiness() {
    override fun reportName() = "Bond.F5.CFETSDailyTrend"
}
