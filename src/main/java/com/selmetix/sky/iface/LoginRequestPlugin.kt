/*
 * Declares a plugin that sends a login request for a client and returns the response.
 */
package com.selmetix.sky.iface

import com.selmetix.sky.api.protocol.response.LoginResponse
import meta.LoginInfo
import sky.LoginClient

interface LoginRequestPlugin: ISkyPlugin {
    fun sendLoginRequest(client: LoginClient, info: LoginInfo): LoginResponse
}
