/*
 * Declares hooks that a plugin can run around the login process, and each hook has a default body
 * that does nothing.
 */
package com.selmetix.sky.iface

import app.login2.LoginWrapper
import meta.LoginMeta
import sky.LoginClient

/**
 * 给登录过程插入操作
 */
interface ILoginPlugin : ISkyPlugin {
    /**
     * 执行登录之前的操作
     */
    fun beforeSafeLogin() {}

    /**
     * 执行登录之后的操作
     */
    fun afterSafeLogin(resultCode: Int, client: LoginClient, loginMeta: LoginMeta) {}

    /**
     * The default returns 0, the same value RegionLoginPlugin's override gives when no re-login
     * took place.
     */
    fun checkIsNeedToReconnected(client: LoginClient, loginWrapper: LoginWrapper, loginMeta: LoginMeta): Int {
        return 0
    }
}
