package com.selmetix.f5.setting

import com.selmetix.eagle.useraction.UserAction

/**
 * Reports the user's choice of K-line restoration with the same action ids that the K-line
 * personalise page sends for these choices (before, after and no restoration).
 */
object QeRestorationTracker {
    fun onBeforeRestoration() {
        UserAction.getInstance().sendAction("922604360007")
    }

    fun onAfterRestoration() {
        UserAction.getInstance().sendAction("922604360008")
    }

    fun onNoRestoration() {
        UserAction.getInstance().sendAction("922604360009")
    }
}
