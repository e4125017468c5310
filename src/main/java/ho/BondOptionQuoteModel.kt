package ho

/**
 * The quote line of the option analysis page: the underlying's name, price, change and change rate
 * in one colour, and the put and call totals of volume, open interest (holdVol) and amount, as
 * text.
 */
class BondOptionQuoteModel(
    var name: String? = null,
    var price: String? = null,
    var change: String? = null,
    var changeRate: String? = null,
    var color: Int = 0,
    var volPut: String? = null,
    var volCall: String? = null,
    var holdVolPut: String? = null,
    var holdVolCall: String? = null,
    var amountPut: String? = null,
    var amountCall: String? = null
)
