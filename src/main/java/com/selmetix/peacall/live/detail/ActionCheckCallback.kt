/*
 * Turns an ActionCheck reply into an outcome on an optional DataCallback<Ignored>. The check is
 * logged on the calling thread, then the rest runs on the host activity's UI thread. A true result
 * calls the callback, and a false result or a request error reports an error. Every path then
 * hides the handle's progress indicator.
 */
package com.selmetix.peacall.live.detail

import logging.Logger2
import com.selmetix.peacall.network.Ignored
import callback.DataCallback
import rtc.common.data.ActionCheck

class ActionCheckCallback(
        private val actionType: Int,
        private val handle: CommonLiveHandle,
        private val callback: DataCallback<Ignored>?
) : DataCallback<ActionCheck> {

    companion object {

        const val TAG = "CommonLiveHandle"

        private fun handleActionResult(actionCheck: ActionCheck,
                                       callback: DataCallback<Ignored>?,
                                       handle: CommonLiveHandle) {

            if (actionCheck.result) {
                callback?.call(Ignored())
            } else {
                callback?.error("")
            }
            // This runs after either outcome, so the progress indicator is dismissed even when no
            // callback was supplied.
            handle.hideProgressMum()
        }

        private fun handleActionError(callback: DataCallback<Ignored>?,
                                      error: String,
                                      handle: CommonLiveHandle,
                                      actionType: Int) {

            callback?.error(error)
            handle.hideProgressMum()
            Logger2.log(TAG, " canShareOrOpenVideo error type = $actionType")
        }
    }

    override fun call(actionCheck: ActionCheck) {
        Logger2.log(TAG, " canShareOrOpenVideo type =$actionType ok = ${actionCheck.result}")
        // Only the callback and progress work is posted to the UI thread. The log line above runs
        // on whatever thread delivered the reply.
        handle.host.runOnUiThread { handleActionResult(actionCheck, callback, handle) }
    }

    override fun error(error: String) {
        handle.host.runOnUiThread {
            handleActionError(callback, error, handle, actionType)
        }
    }
}
