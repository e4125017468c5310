package com.selmetix.bondmarketimpl.bbq.model

/** A BBQ trade's detail: the code of the broker that reported it (source) and its trade type. */
class MiddlewareResourceIds {
    var source: String = "--"
    var tradeType: String = "--"
}
