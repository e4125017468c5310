package com.selmetix.shell.h5hook

/**
 * One entry of the product authorization list (the "queryResult" array of an AuthResponse's
 * body, which AuthInfoCallback keeps): the product authorization that a page asks the user for,
 * by its id (prdAuthId), which the user's consent is registered under.
 */
class QueryResult {
    var prdAuthId: String? = null
}
