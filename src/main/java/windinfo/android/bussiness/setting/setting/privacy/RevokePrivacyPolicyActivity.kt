/*
 * Shows a screen where the user can revoke consent to the privacy policy. Cancel closes the
 * screen. Confirming sets the revoked flag, swaps the info panel for the success panel and clears
 * the agreement state through BottomOperateAdapter. After that, both the finish button and back
 * navigation report a kick-out to SkyProcessor and relaunch the app, while before it back only
 * finishes. Every entry point catches any Throwable and logs it under this class name rather than
 * letting it propagate.
 */
package windinfo.android.bussiness.setting.setting.privacy

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.blankj.utilcode.util.AppUtils
import com.selmetix.base.BaseActivity
import com.selmetix.log.log1.Logger
import com.selmetix.login.agreement.BottomOperateAdapter
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.sky.SkyProcessor
import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import app.config.ResourceStrings

class RevokePrivacyPolicyActivity : BaseActivity() {
    // Set once the revocation is confirmed; going back then restarts the app instead of just closing.
    private var revoked: Boolean = false

    /**
     * super.onBack() runs before the branch, so the base behaviour happens whether or not consent
     * was revoked.
     */
    override fun onBack() {
        try {
            super.onBack()
            if (revoked) {
                // Same kick-out and relaunch sequence as onRevokeFinishClicked, with the same zero
                // arguments.
                SkyProcessor.getInstance().onKickedOut(0,0)
                AppUtils.relaunchApp(true)
            } else {
                finish()
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(LayoutRes2.activity_revoke_privacy_policy)
            navigationBar.setTitle(ResourceStrings.getString2(StringRes2.revoke_privacy_policy_title))
            findViewById<Button>(ViewIds.cancel_revoke_btn)
                .setOnClickListener { onCancelClicked(it) }
            // Only the button backgrounds and the cancel text colour change here; otherwise the
            // buttons keep the look set in the layout.
            val useAlternateStyle = ThemeConfig.useAlternateButtonStyle()
            if (useAlternateStyle) {
               findViewById<Button>(ViewIds.cancel_revoke_btn)
                   .setBackgroundResource(DrawableRes2.bg_btn_gray)
               findViewById<Button>(ViewIds.confirm_revoke_btn)
                   .setBackgroundResource(DrawableRes2.bg_btn_blue)

               findViewById<Button>(ViewIds.cancel_revoke_btn)
                   .setTextColor(Color.WHITE)
            }
            // The confirm and finish listeners are attached outside the style branch, so both are
            // wired in every theme.
            findViewById<Button>(ViewIds.confirm_revoke_btn)
                .setOnClickListener { onConfirmRevokeClicked(it) }
            findViewById<Button>(ViewIds.revoke_finish_btn)
                .setOnClickListener { onRevokeFinishClicked(it) }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity", e)
        }
    }

    fun onCancelClicked(view: View) {
        try {
            // Leaves revoked false and clears nothing, so backing out later just finishes.
            finish()
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity", e)
        }
    }

    fun onConfirmRevokeClicked(view: View) {
        try {
            // The flag is set first, so back still relaunches even if a later step in this method
            // throws.
            revoked = true
            findViewById<LinearLayout>(ViewIds.revoke_privacy_info_lly).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.revoke_privacy_success_lly).visibility = View.VISIBLE
            // The agreement state is cleared before onPrivacyRevoked receives this activity.
            BottomOperateAdapter.clearAgreementState()
            BottomOperateAdapter.onPrivacyRevoked(this)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity", e)
        }
    }

    fun onRevokeFinishClicked(view: View) {
        try {
            SkyProcessor.getInstance().onKickedOut(0,0)
            // The true argument to AppUtils.relaunchApp asks it to kill the current process as
            // well as restart the app.
            AppUtils.relaunchApp(true)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity", e)
        }
    }
}
