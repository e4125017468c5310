package windinfo.android.bussiness.stockpopularity.model

/**
 * A row of a popularity list: the security's code and name, its popularity rank (or, in a list
 * of index moves, the move) and its row number (index), and its price and change (percent,
 * without the sign) as shown, "-" until a quote comes.
 */
class StockPopularityModel {
    var windCode: String = ""
    var name: String = ""
    var ranking: String = ""
    var index: String = ""
    var price: String = "-"
    var priceChg: String = "-"
}
