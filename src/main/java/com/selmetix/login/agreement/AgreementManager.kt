package com.selmetix.login.agreement

import android.app.Activity
import android.content.Context

/**
 * Whether the signed-in user has accepted the user agreement, and the prompt that asks for it.
 * The answer is kept in the login module's own preferences.
 */
object AgreementManager {
    private const val PREFS = "login_agreement"
    private const val KEY_AGREED = "agreed"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isAgreed(context: Context): Boolean = prefs(context).getBoolean(KEY_AGREED, false)

    /** The user withdraws the consent, so the prompt asks again. */
    fun revoke(context: Context) {
        prefs(context).edit().remove(KEY_AGREED).apply()
    }

    /**
     * After a login the stored consent would be sent to the login server; this build has none,
     * so nothing is sent.
     */
    fun onLoginSuccess() {
    }

    /** The prompt reads the agreements each time it shows, so a changed config needs nothing. */
    fun onConfigChanged() {
    }

    /**
     * Asks with the agreement dialog (AgreementDialog), which cannot be cancelled. Agreeing is
     * stored before the callback hears of it; declining stores nothing.
     */
    fun showAgreement(activity: Activity, callback: AgreementCallback) {
        ProtocolDialogUtils.show(activity, false, false, object : AgreementCallback {
            override fun onAgreed() {
                prefs(activity).edit().putBoolean(KEY_AGREED, true).apply()
                callback.onAgreed()
            }

            override fun onDeclined() {
                callback.onDeclined()
            }
        })
    }
}
