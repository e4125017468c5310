package com.selmetix.sky.loginhelper

import app.config.ResourceStrings
import com.selmetix.sky.SkyProcessor
import login.StringRes2
import com.selmetix.sky.api.data.AuthData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the login client of the main (sky) connection. This build has no login server:
 * a login or a session request that would go to the server fails with NO_LOGIN_SERVER, and the
 * user counts as logged in only while SkyProcessor holds a session.
 */
object SkyLoginHelper {
    /** The error code of a request that needs the login server, which this build lacks. */
    const val NO_LOGIN_SERVER = -1

    private const val NO_LOGIN_SERVER_MSG = "no login server"

    private val callbacks = CopyOnWriteArrayList<SkyLoginCallback>()

    /** Registering the same callback again keeps one registration. */
    @JvmStatic
    fun registerLoginCallback(callback: SkyLoginCallback) {
        callbacks.addIfAbsent(callback)
    }

    /** The text of a login server's result code, for the logs. */
    @JvmStatic
    fun getRetCodeMessage(retCode: Int): String =
        if (retCode == NO_LOGIN_SERVER) NO_LOGIN_SERVER_MSG else "retCode $retCode"

    /** The message of a failed login (the login server's error code). */
    @JvmStatic
    fun loginErrorMessage(errorCode: Int): String = LoginRepository.getLoginErrorMessage(2, errorCode)

    /** The message of a one-key login that the operator's SDK could not start (its own code). */
    @JvmStatic
    fun oneKeyErrorMessage(sdkCode: Int): String =
        ResourceStrings.getString(StringRes2.login_onekey_unavailable) + "(" + sdkCode + ")"

    @JvmStatic
    fun isLogin(): Boolean = SkyProcessor.isLoggedIn()

    @JvmStatic
    fun logout() {
        SkyProcessor.getInstance().logout()
    }

    /**
     * Answers with the open session's id; with no session the server would be asked, so the
     * request fails.
     */
    @JvmStatic
    fun requestSessionId(res: ResultCallback<String>?) {
        val sessionId = SkyProcessor.getInstance().sessionId
        if (sessionId != null) {
            res?.onSuccess(sessionId)
        } else {
            res?.onError(NO_LOGIN_SERVER, NO_LOGIN_SERVER_MSG)
        }
    }

    /**
     * Logs in with the saved account: answers with the open session's data, or, since that
     * needs the login server, fails and tells the registered callbacks of the failed login.
     */
    @JvmStatic
    fun login(callback: LoginCallback<AuthData>?) {
        val authData = SkyProcessor.getInstance().authData
        if (authData != null) {
            callback?.onSuccess(authData)
            return
        }
        callback?.onError(NO_LOGIN_SERVER, NO_LOGIN_SERVER_MSG)
        for (registered in callbacks) {
            registered.onSkyLoginResp(NO_LOGIN_SERVER)
        }
    }
}
