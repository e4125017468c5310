/*
 * Receives login outcomes, with first-login flag, error code and login meta, plus logout
 * completion.
 */
package app.auth

import com.selmetix.sky.api.data.AuthData
import login.LoginMeta

interface LoginCallback {

    fun onLoginSuccess(
        isFirstLogin: Boolean, data: AuthData, loginMeta: LoginMeta,
    )

    fun onLoginError(
        isFirst: Boolean,
        errorCode: Int,
        loginMeta: LoginMeta,
    )

    fun onLogoutDone()
}
