package meta

/**
 * A login that goes on with a session the client already has (e.g. on another site of the
 * server pool): the session id, with the account and client of the login it goes on from.
 */
class BottomOperateAdapter : LoginMeta() {
    private var sessionId: String? = null

    fun getSessionId(): String? = sessionId

    fun setSessionId(id: String?) {
        sessionId = id
    }

    fun setUserName(name: String?) {
        getLoginParams().setUserName(name)
    }

    fun setClientType(type: Int) {
        getLoginParams().setClientType(type)
    }
}
