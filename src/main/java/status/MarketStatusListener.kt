package status

/**
 * A market screen told of the main (sky) connection's status (0: connected) and of the account
 * being kicked out (logged in elsewhere or dropped by the server).
 */
interface MarketStatusListener {
    fun onSkyStatusChange(status: Int, detailMsg: String?)

    fun onKickedOut(from: Int, code: Int) {
    }
}
