/*
 * Stand-in for the login protocol of the maker's main (sky) connection (its auth servers and the
 * login itself). This build has no login server: no auth server is known, and a login fails with
 * SkyLoginHelper.NO_LOGIN_SERVER.
 */
package com.selmetix.toc

import app.meta.LoginInfo
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.SkyLoginHelper
import sky.LoginClient

class LoginToWrapper {
    /** The auth servers the login server names for the session; none without a login server. */
    fun getAuthServerNodes(client: LoginClient, sessionId: String): List<AuthData.AuthServerNodeInfo> = emptyList()

    /** Logs in on the client; the result code, NO_LOGIN_SERVER without a login server. */
    fun login(client: LoginClient, info: LoginInfo): Int = SkyLoginHelper.NO_LOGIN_SERVER
}
