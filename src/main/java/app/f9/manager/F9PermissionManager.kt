/*
 * Puts fund pages of an F9SeriesActivityV2 behind an authorization step. For fund security types
 * when the user is not authorized, registerAuthListener installs this manager as FundAuthManager's
 * listener and requests authorization. Both listener callbacks post their work through ThreadUtil.
 * onAuthRequired shows a dialog that cannot be cancelled, where cancel finishes the activity and
 * confirm goes through openUrl. openUrl launches the config settings screen with the URL and then
 * finishes the activity. The companion methods take the manager as a parameter to reach its
 * private activity.
 */
package app.f9.manager

import android.content.Intent
import android.os.Bundle
import app.config.ThreadUtil
import login.LoginManager2
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.component.BaseApplication
import com.selmetix.log.log1.Logger
import stock.SecTypeChecks
import ui.wui.dialog.CommonAlertDialog
import wind.android.f9.activity.base.F9SeriesActivityV2
import wind.android.f9.util.UrlConstants
import wind.android.f9.viewmodel.fund.auth.FundAuthManager

class F9PermissionManager(private val activity: F9SeriesActivityV2) : FundAuthManager.AuthListener {
    companion object {
        /**
         * Targets the action within this app's package, passes the URL under the extra key shown
         * (a null URL is passed as is), records a tracking event, then finishes the host activity
         * after starting the new one.
         */
        @JvmStatic
        fun openConfigSettings(url: String?, manager: F9PermissionManager) {
            try {
                val intent = Intent()
                intent.action = "wind.android.ConfigSettingActivity"
                intent.setPackage(BaseApplication.getInstance().packageName)
                intent.putExtras(Bundle().apply {
                    putString("stock_commom_url", url)
                })
                UserActionTracker.trackEvent("922604170036")
                manager.activity.startActivity(intent)
                manager.activity.finish()
            } catch (th: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9PermissionManager", th)
            }
        }

        /**
         * Because back-press cancel is disabled, the two buttons are the only way to close the
         * dialog.
         */
        @JvmStatic
        fun showAuthDialog(manager: F9PermissionManager) {
            try {
                with(CommonAlertDialog.createDialog(res.StringIds.warm_reminder, res.StringIds.fund_auth_tip)) {
                    setCancelable(false)
                    setCancelListener(res.StringIds.cancel) { _ ->
                        try {
                            manager.activity.finish()
                        } catch (th: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9PermissionManager", th)
                        }
                    }
                    setConformListener(res.StringIds.sure) { _ ->
                        try {
                            manager.openUrl(UrlConstants.FUND_AUTH_URL)
                        } catch (th: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9PermissionManager", th)
                        }
                    }
                    showDialog(manager.activity)
                }
            } catch (th: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9PermissionManager", th)
            }
        }

    }

    /**
     * Defers the dialog through ThreadUtil.post instead of showing it in the caller's frame;
     * capturedManager is this manager.
     */
    override fun onAuthRequired() {
        val capturedManager = this
        try {
            ThreadUtil.post {
                showAuthDialog(capturedManager)
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9PermissionManager", th)
        }
    }

    /**
     * Like onAuthRequired, the launch is posted, and the activity is finished only when that
     * posted task runs.
     */
    override fun openUrl(url: String?) {
        val capturedManager = this
        try {
            ThreadUtil.post {
                openConfigSettings(url, capturedManager)
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9PermissionManager", th)
        }
    }

    fun registerAuthListener(secType: Int) {
        try {
            // Authorized users and non-fund types register nothing, so this manager never shows
            // the dialog for them.
            if (SecTypeChecks.isFundType(secType) && !LoginManager2.getInstance().isAuthorized()) {
                FundAuthManager.getInstance().setAuthListener(this)
                FundAuthManager.getInstance().requestAuth(null)
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9PermissionManager", th)
        }
    }
}
