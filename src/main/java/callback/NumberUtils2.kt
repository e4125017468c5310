package callback

import query.QueryResult2

/** A QueryCallback that hears the series as a QueryResult2. */
abstract class NumberUtils2 : QueryCallback() {
    open fun onSuccess(rsp: QueryResult2?) {}

    override fun onSuccess(rsp: Any?) = onSuccess(rsp as? QueryResult2)
}
