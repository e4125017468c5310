package query

import stockname.StockNameQuery

/**
 * Looks up the names of securities (through StockNameQuery: the names the app knows, the others
 * asked of the server) and hands them to the callback once, on the main thread: by their own
 * names (origin) and as shown in the English interface (transform). The server gives one name a
 * code, so both maps hold the same names; a code whose name was not found is left out.
 */
object SkyQuery {
    interface QueryCallback {
        fun onQuery(origin: MutableMap<String, String>, transform: MutableMap<String, String>)
    }

    @JvmStatic
    fun query(codes: Array<String>, callback: QueryCallback) {
        StockNameQuery.query(codes) { names ->
            callback.onQuery(HashMap(names), HashMap(names))
        }
    }
}
