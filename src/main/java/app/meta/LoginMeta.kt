package app.meta

/**
 * What a sky login is made with (the account, how it logs in); the login manager keeps the last
 * one to log in again. The fields are added as their readers come into the build.
 */
open class LoginMeta {
    private var connectTypeValue = 0
    private val params = LoginParams()

    /** How the login is made: ACCOUNT_LOGIN, SESSION_LOGIN or OFFLINE_LOGIN (a start that began offline). */
    var loginType = ACCOUNT_LOGIN

    fun isAccountLogin(): Boolean = loginType == ACCOUNT_LOGIN

    fun isSessionLogin(): Boolean = loginType == SESSION_LOGIN

    fun isOfflineLogin(): Boolean = loginType == OFFLINE_LOGIN

    /** How the client connects: 0 through the site list; 1 and 2 to a fixed address. */
    fun getConnectType(): Int = connectTypeValue

    fun setConnectType(type: Int) {
        connectTypeValue = type
    }

    /** The account and the client the login is sent with. */
    fun getLoginParams(): LoginParams = params

    /** The account and the client a login is sent with. */
    class LoginParams {
        private var userName: String? = null
        private var clientType = 0

        fun getUserName(): String? = userName

        fun setUserName(name: String?) {
            userName = name
        }

        fun getClientType(): Int = clientType

        fun setClientType(type: Int) {
            clientType = type
        }
    }

    companion object {
        const val ACCOUNT_LOGIN = 0
        const val SESSION_LOGIN = 1
        const val OFFLINE_LOGIN = 2
    }
}
