package app.auth

import login.LoginMeta
import sky.LoginClient

interface LoginActions {

    fun login(client: LoginClient): Int

    /**
     * loginMeta may be null here, while LoginCallback always receives a non-null one.
     */
    fun loginWithMeta(client: LoginClient, loginMeta: LoginMeta?): Int

    fun logout(client: LoginClient): Int

    /** Logs in again on the session that the last login opened. */
    fun sessionLogin(client: LoginClient): Int
}
