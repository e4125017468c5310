package app.login2

import app.auth.LoginActions
import app.meta.LoginMeta
import sky.LoginClient

/**
 * A login with the account that the meta names, sent through the login wrapper (the login
 * server's protocol); a success is kept in the cache with the session it opened.
 */
open class AccountLoginTask(private val cache: AutoDisposer, private val loginWrapper: LoginWrapper) : LoginActions {

    /** Logs in again with the meta of the last login; -1 without one. */
    override fun login(client: LoginClient): Int = loginWithMeta(client, cache.getLoginMeta())

    override fun loginWithMeta(client: LoginClient, loginMeta: LoginMeta?): Int {
        val meta = loginMeta ?: return -1
        val code = loginWrapper.login(client, meta)
        if (code == 0) {
            cache.onLoggedIn(meta, client.authData?.sessionId)
        }
        return code
    }

    /**
     * Logs in again on the session held: the auth servers of the session are asked for, and with
     * them the last login's meta logs in; -1 without a session or an auth server.
     */
    override fun sessionLogin(client: LoginClient): Int {
        val sessionId = cache.getSessionId() ?: return -1
        if (loginWrapper.getAuthServers(client, sessionId).isEmpty()) {
            return -1
        }
        return login(client)
    }

    override fun logout(client: LoginClient): Int {
        cache.clear()
        return 0
    }
}
