package com.selmetix.wgm.module.base.manager

import com.selmetix.shell.h5hook.AuthResponse
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle

/**
 * The user's product authorizations on the sky connection: registers the user's consent to a
 * product authorization (by its prdAuthId), and asks for the list of the user's authorizations,
 * which AuthInfoCallback keeps. Both replies are AuthResponses. The first commit gives no app
 * class or command numbers for these two requests; APP_CLASS and the two commands are this
 * build's choice.
 */
class ProductAuthManager {

    /** Registers the user's consent to the product authorization prdAuthId; callback hears the reply. */
    fun registerProductUserAuthInfo(prdAuthId: String, callback: IRequestCall<AuthResponse>) {
        object : RequestBundle<AuthResponse>() {}
            .setAppClass(APP_CLASS)
            .setCommandId(CMD_REGISTER_AUTH)
            .setSkyLog(SkyLogInfo("注册产品授权"))
            .setRequestData(SkyProcessor.getInstance().userId, prdAuthId)
            .setListener(callback)
            .postRequest()
    }

    /** Asks for the user's product authorizations; AuthInfoCallback keeps the list. */
    fun requestAuthInfoAndSave() {
        object : RequestBundle<AuthResponse?>() {}
            .setAppClass(APP_CLASS)
            .setCommandId(CMD_QUERY_AUTH)
            .setSkyLog(SkyLogInfo("查询产品授权"))
            .setRequestData(SkyProcessor.getInstance().userId)
            .setListener(AuthInfoCallback())
            .postRequest()
    }

    companion object {
        const val APP_CLASS = 0x0B70
        const val CMD_REGISTER_AUTH = 1
        const val CMD_QUERY_AUTH = 2
    }
}
