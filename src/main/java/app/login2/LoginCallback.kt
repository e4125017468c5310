/*
 * Receives the outcome of one login attempt: auth data on success, a code otherwise.
 */
package app.login2

import com.selmetix.sky.api.data.AuthData

interface LoginCallback {

    fun onLoginSuccess(authData: AuthData?)

    //传具体的错误码 ~
    fun onError(errorCode: Int)
}
