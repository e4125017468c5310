package jn

/**
 * A module's handler of the app's action keys (e.g. "act_broker_debt_0"), found through
 * ServiceLoader (@AutoService): MarketJumpRouter asks each in turn.
 */
interface JumpHandler {
    /** Opens the page of key with its item id and title; true when the key is handled. */
    fun jumpByKey(key: String?, id: String?, title: String?): Boolean
}
