package windinfo.android.bussiness.stockpopularity.model

/** A commodity of the hot commodity list (the web API hotRank/queryHotCommodityInfos): its code, name and rank. */
class CommodityModel {
    var windCode: String? = null
    var name: String? = null
    var rank: Int = 0
}
