package com.selmetix.bondmarketimpl.bbq.model

/** A BBQ trade's detail: the code of the broker that reported it (source) and its trade type. */
class MiddlewareResourceIds {
    var source: String = "--"
    var tradeType: String = "--"

    /** The source, under the name the older trade table sets it by. */
    var time: String
        get() = source
        set(value) {
            source = value
        }

    /** The trade type, under the name the older trade table sets it by. */
    var guarantee: String
        get() = tradeType
        set(value) {
            tradeType = value
        }
}
