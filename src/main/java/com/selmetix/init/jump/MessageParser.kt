package com.selmetix.init.jump

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

/**
 * The jump a launch carries (a push, another app, a web page), as the welcome page sees it: the
 * launch extras name it in "functionId" ("webSetting" is no jump, the main screen handles it), and
 * JumpDispatcher hands it to the jump factories.
 */
object MessageParser {
    /** Whether the extras carry a jump. */
    fun hasJumpTarget(extras: Bundle?): Boolean {
        val functionId = extras?.getString("functionId")
        return !TextUtils.isEmpty(functionId) && functionId != "webSetting"
    }

    /** Hands the extras' jump on; true when a page took it. */
    fun handleJump(activity: Activity?, extras: Bundle?): Boolean =
        hasJumpTarget(extras) && JumpDispatcher.INSTANCE.dispatch(activity, extras)
}
