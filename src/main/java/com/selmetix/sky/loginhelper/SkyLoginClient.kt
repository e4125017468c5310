package com.selmetix.sky.loginhelper

import app.login2.LoginCallback

/**
 * The login client of the main (sky) connection for the logins that come with a token from
 * elsewhere (the one-key login's operator token): they go to the login server through
 * LoginRepository.
 */
class SkyLoginClient private constructor() {

    private val repository = LoginRepository()

    /** Logs in with the token and its extra parameters; the callback hears the result on the main thread. */
    fun loginWithToken(token: String, params: Map<String, String>, callback: LoginCallback) {
        repository.loginByToken(token, "", "", params, callback)
    }

    companion object {
        private val INSTANCE = SkyLoginClient()

        @JvmStatic
        fun getInstance(): SkyLoginClient = INSTANCE
    }
}
