package app.login2

import app.meta.LoginMeta
import com.selmetix.sky.SkyProcessor

/**
 * What the login manager keeps between logins: the meta of the last login (to log in again with),
 * the session that a login opened (for a session login), and the meta of the last login that
 * succeeded (an offline login starts from it while the network is away). All of it is kept for
 * this run of the app.
 */
class AutoDisposer {
    @Volatile
    private var loginMeta: LoginMeta? = null

    @Volatile
    private var offlineMeta: LoginMeta? = null

    @Volatile
    private var sessionId: String? = null

    fun setLoginMeta(meta: LoginMeta?) {
        loginMeta = meta
    }

    fun getLoginMeta(): LoginMeta? = loginMeta

    fun getOfflineMeta(): LoginMeta? = offlineMeta

    /** A login with meta succeeded and opened the session sessionId. */
    fun onLoggedIn(meta: LoginMeta, sessionId: String?) {
        offlineMeta = meta
        this.sessionId = sessionId
        savedAccount = meta.getLoginParams().getUserName() ?: savedAccount
    }

    fun getSessionId(): String? = sessionId

    fun hasSession(): Boolean = !sessionId.isNullOrEmpty()

    /** Logged out: nothing is kept to log in again with. */
    fun clear() {
        loginMeta = null
        offlineMeta = null
        sessionId = null
    }

    companion object {
        @Volatile
        private var savedAccount: String? = null

        /** The account of the open session; null while none is open. */
        @JvmStatic
        fun getCurrentAccount(): String? = SkyProcessor.getInstance().authData?.loginName

        /** The account of the last login that succeeded in this run; null before one. */
        @JvmStatic
        fun getSavedAccount(): String? = savedAccount
    }
}
