package wind.wm.network.request.other

/** The chat server's current time, in seconds since 1970; 0 when not given. */
class ServerTimeQueryResponse {
    var seconds: Long = 0
}
