/*
 * Forwards login and auth-server lookups to a new LoginToWrapper on each call, holding no state of
 * its own.
 */
package app.login2

import app.meta.LoginInfo
import com.selmetix.sky.api.data.AuthData
import com.selmetix.toc.LoginToWrapper
import sky.LoginClient

class LoginWrapper constructor(
) {
    fun getAuthServers(client: LoginClient, sessionId: String): List<AuthData.AuthServerNodeInfo> {
        return LoginToWrapper().getAuthServerNodes(client, sessionId)
    }

    fun login(client: LoginClient, info: LoginInfo): Int {
        return LoginToWrapper().login(client, info)
    }
}
