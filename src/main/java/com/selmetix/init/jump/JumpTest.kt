package com.selmetix.init.jump

import com.blankj.utilcode.util.ActivityUtils
import com.selmetix.init.jump.interceptor.JumpInterceptors
import com.selmetix.log.log1.Logger

/**
 * The function jump test of the debug settings: jumps to the page of each configured function id
 * (the jump configs JumpInterceptors holds), one after another, and logs whether a page opened.
 */
object JumpTest {
    fun start() {
        val context = ActivityUtils.getTopActivity() ?: return
        for (config in JumpInterceptors.speechJumpMetas.toList()) {
            val opened = JumpRouter.jumpById(context, config.key)
            Logger.getInstance().writeLog("jump", "JumpTest functionId = ${config.key} opened = $opened")
        }
    }
}
