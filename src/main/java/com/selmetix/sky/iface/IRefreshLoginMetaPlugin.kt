/*
 * Declares a plugin that may return a replacement LoginMeta, or null.
 */
package com.selmetix.sky.iface

import meta.LoginMeta

interface IRefreshLoginMetaPlugin : ISkyPlugin {
    fun refreshLoginMeta(loginMeta: LoginMeta): LoginMeta?
}
