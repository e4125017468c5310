package app.login2

import app.meta.LoginMeta
import sky.LoginClient

/**
 * The login of a start that began offline: it logs in with the meta given or, without one, with
 * the meta of the last login that succeeded, as an account login does.
 */
class OfflineLoginTask(private val cache: AutoDisposer, loginWrapper: LoginWrapper) :
    AccountLoginTask(cache, loginWrapper) {

    override fun loginWithMeta(client: LoginClient, loginMeta: LoginMeta?): Int =
        super.loginWithMeta(client, loginMeta ?: cache.getOfflineMeta())
}
