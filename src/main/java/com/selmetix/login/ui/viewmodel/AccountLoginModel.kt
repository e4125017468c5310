package com.selmetix.login.ui.viewmodel

import com.selmetix.sky.loginhelper.SkyLoginHelper
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.protocol.processor.IRequestCall

/**
 * Stand-in for the password login request. The password would go to the login server, which
 * this build lacks, so every request fails with SkyLoginHelper.NO_LOGIN_SERVER.
 */
object AccountLoginModel {
    fun loginWithPassword(pwd: String, account: String, res: IRequestCall<BaseResponse>) {
        res.error(SkyLoginHelper.NO_LOGIN_SERVER, 0)
    }
}
