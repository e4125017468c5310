package windinfo.android.bussiness.stockpopularity.model

/** The answer of the hot commodity list: {"data": [commodities]}. */
class CommodityPopularityResponse {
    var data: List<CommodityModel>? = null
}
