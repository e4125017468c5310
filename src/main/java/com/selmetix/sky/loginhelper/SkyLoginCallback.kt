package com.selmetix.sky.loginhelper

import com.selmetix.init.config.SkyServerBlock
import net.BaseNetState

/**
 * Told of the events of the main (sky) connection's login. Every member does nothing by default,
 * so implementers override only what they need.
 */
interface SkyLoginCallback {
    /**
     * The server asks for a login (formType: where from, recode: the server's code). True means
     * the callback has handled it.
     */
    fun onRequireLogin(formType: Int, recode: Int): Boolean = false

    fun onSessionIdUpdate(sessionId: String) {}

    /**
     * The first login of a start (an auto-login when isAutoLogin) ended with code; true stops
     * the default handling.
     */
    fun onInterruptFirstLoginCall(isAutoLogin: Boolean, code: Int): Boolean = false

    fun onImSkyStatusChange(type: Int, msg: String?) {}

    fun onNetWorKStatusChange(type: BaseNetState?, code: Int, subCode: Int) {}

    /** The answer to a login; 0 is success. */
    fun onSkyLoginResp(respCode: Int) {}

    fun onSkySiteChanged(oldServerBlock: SkyServerBlock?, newServerBlock: SkyServerBlock?) {}

    fun onSkyStatusChange(type: Int, msg: String?) {}

    fun onSpeedStatusChange(type: Int, msg: String?) {}
}
