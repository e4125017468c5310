package com.selmetix.login.agreement

import android.content.Context
import bridge.Bridge
import callback.ResultCallback
import com.blankj.utilcode.util.Utils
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
        onPrivacyRevoked(context)
    }

    /** Drops the stored consent (the first step of revokeAgreement), from the app's context. */
    fun clearAgreementState() {
        AgreementManager.revoke(Bridge.getAppContext() ?: Utils.getApp())
    }

    /**
     * Reports the withdrawn consent to the login server (the second step of revokeAgreement); this
     * build has none, so the callback hears the report fail.
     */
    fun onPrivacyRevoked(context: Context) {
        callback?.onError(SkyLoginHelper.NO_LOGIN_SERVER)
    }
}
