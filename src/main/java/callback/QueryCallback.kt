package callback

import query.QueryResult2

/**
 * A listener of a market data subscription (request.DataRequest): onSuccess hears the series asked
 * for (a QueryResult2, or null when none came), onCosmosAdd each row added to it later.
 */
abstract class QueryCallback {
    open fun onSuccess(rsp: Any?) {}

    open fun onCosmosAdd(rsp: QueryResult2?) {}
}
