package windinfo.android.bussiness.financialinstitution.operatingdata.model

/**
 * One period of a fund manager's managed scale: for the whole and for each fund category, the
 * amount (in 亿) and the number of funds, as the data platform's rows give them (text, null when
 * missing).
 */
class ManagementScaleModel {
    var date: String? = null
    var all: String? = null
    var allNum: String? = null
    var stock: String? = null
    var stockNum: String? = null
    var bond: String? = null
    var bondNum: String? = null
    var fixed: String? = null
    var fixedNum: String? = null
    var investments: String? = null
    var investmentsNum: String? = null
    var currencyMarket: String? = null
    var currencyMarketNum: String? = null
    var qDII: String? = null
    var qDIINum: String? = null
}
