package com.selmetix.init.jump

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

/**
 * The jump a launch carries (a push, another app, a web page), as the welcome page sees it: the
 * launch extras name it in "functionId" ("webSetting" is no jump, the main screen handles it), and
 * JumpDispatcher hands it to the jump factories. A jump that no page took yet (e.g. before the
 * login) is kept until the start page asks for it (getJumpExtras).
 */
object MessageParser {
    /** This object, under the name the app's login router uses. */
    @JvmField
    val instance: MessageParser = this

    @Volatile
    private var pendingExtras: Bundle? = null

    /** Whether the extras carry a jump. */
    fun hasJumpTarget(extras: Bundle?): Boolean {
        val functionId = extras?.getString("functionId")
        return !TextUtils.isEmpty(functionId) && functionId != "webSetting"
    }

    /** Hands the extras' jump on; true when a page took it, else the jump is kept for later. */
    fun handleJump(activity: Activity?, extras: Bundle?): Boolean {
        if (!hasJumpTarget(extras)) {
            return false
        }
        if (JumpDispatcher.INSTANCE.dispatch(activity, extras)) {
            pendingExtras = null
            return true
        }
        pendingExtras = Bundle(extras)
        return false
    }

    /** The kept jump's extras, handed over once; null when none is kept. */
    fun getJumpExtras(): Bundle? {
        val extras = pendingExtras
        pendingExtras = null
        return extras
    }
}
