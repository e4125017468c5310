/*
 * Stand-in for the chat server's time query (the outside IM server is not here). With no server
 * to ask, a query gets no answer, and callers keep timing by the device clock.
 */
package servertime

import wind.wm.network.request.other.ServerTimeQueryResponse

class ServerTimeQueryExecutor {

    suspend fun execute(request: ServerTimeQueryRequest): ServerTimeQueryResponse? = null
}
