package com.selmetix.login.agreement

import android.content.Context
import callback.ResultCallback
import com.selmetix.sky.loginhelper.SkyLoginHelper

/**
 * The agreement page's bottom action: withdrawing the consent. The consent is dropped here; the
 * withdrawal is then reported to the login server, which this build lacks, so the report fails
 * with SkyLoginHelper.NO_LOGIN_SERVER.
 */
object BottomOperateAdapter {
    @Volatile
    private var callback: ResultCallback<Boolean>? = null

    /** Hears the result of the next report. */
    fun setCallback(resultCallback: ResultCallback<Boolean>?) {
        callback = resultCallback
    }

    fun revokeAgreement(context: Context) {
        AgreementManager.revoke(context)
        callback?.onError(SkyLoginHelper.NO_LOGIN_SERVER)
    }
}
