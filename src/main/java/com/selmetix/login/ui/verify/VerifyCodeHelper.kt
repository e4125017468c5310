package com.selmetix.login.ui.verify

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import callback.ResultCallback
import hn.VerifyPayload

/**
 * The check before a verify code is sent (the login server's slider captcha, whose page
 * LoginApi's verify config names). That page is the login server's, which this build lacks, so
 * no captcha is shown: the code request goes on with an empty captcha result, and the login
 * server, which would check it, is not there to accept it either.
 */
object VerifyCodeHelper {
    /** Ties the check to a login page's view; nothing is shown, so nothing is left to close. */
    @JvmStatic
    fun bindTo(lifecycle: Lifecycle, parent: ViewGroup) {
    }

    @JvmStatic
    fun sendCode(activity: Activity, callback: ResultCallback<VerifyPayload>) {
        callback.call(VerifyPayload())
    }
}
