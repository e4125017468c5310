package windinfo.android.bussiness.fundcomparison.fund.model

/**
 * One day of a fund's performance shape (the fund comparison's service 30200100006): the fund's
 * code ("highest6" / "lowest6" for the band's bounds) and name, the day and the fund's return
 * since the start, as the answer's "result" rows hold them.
 */
class PerformanceShapeModel {
    var windCode: String? = null
    var name: String? = null
    var date: String? = null
    var fundIncreaseRatio: String? = null
}
