/*
 * After a successful login (result 0), reports the site taken from the client's server block to
 * the init callback. It then posts a login record with the auth data's login name, or with an
 * empty string when the auth data or its login name is null.
 */
package com.selmetix.sky.login.plug

import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.iface.ILoginPlugin
import env.AMTGLinkViewModel
import meta.LoginMeta
import sky.LoginClient

class LoggerLoginPlugin : ILoginPlugin {
    override fun beforeSafeLogin() {

    }

    override fun afterSafeLogin(resultCode: Int, client: LoginClient, loginMeta: LoginMeta) {
        if (resultCode == 0) {
            val serverBlock = client.skyServerBlock
            if (serverBlock?.getEnName() != null) {
                SkyInitApi.getInitCallback().setSite(serverBlock.getEnName()!!)
            } else if (serverBlock != null) {
                SkyInitApi.getInitCallback().setSite(AMTGLinkViewModel.getSiteName(client.skyServerBlock))
            }
            var accId = ""
            var authData: AuthData? = client.getAuthData()
            if (authData != null && authData.loginName != null) {
                accId = authData.loginName!!
            }
            SkyInitApi.getInitCallback().postRecordAfterLogin(accId)
        }
    }
}
