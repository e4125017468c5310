/*
 * Shows the session-expired notice as a small centered window over a half-dimmed background, with
 * no way out but its logout control. The message is picked from four strings by two tests: whether
 * an error_code extra above zero was passed, and whether ChannelInfo reports embedded mode. In
 * embedded mode, logout closes the host's activities and logs the account out; otherwise it hands
 * navigation to LiveRouter. The tip finishes itself in both cases.
 */
package com.selmetix.lib.active.session

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import channel.ChannelInfo
import com.blankj.util.ActivityUtils
import com.selmetix.lib.common.base.PeacallBaseActivity
import com.selmetix.lib.common.base.PeacallSimpleActivity
import resources.IdIds
import resources.LayoutIds
import resources.StringIds
import router.LiveRouter

class SessionExpireTipActivity : PeacallSimpleActivity() {

    companion object {
    }

    /**
     * A missing intent or extra gives 0, which selects the messages without a code.
     */
    private val errorCode: Int by lazy {
        intent?.getIntExtra("error_code", 0) ?: 0
    }

    private var firstResume = true


    /**
     * Leaving the body empty and not calling super swallows the back key.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.lib_active_activity_session_expire)

        val win = window
        if (win != null) {
            val param = win.attributes
            win
                .setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            // 透明背景
            win.setBackgroundDrawableResource(android.R.color.transparent)
            win.setGravity(Gravity.CENTER)
            param.flags = param.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            param.dimAmount = 0.5f
            // Assigning the attributes back is what applies the dim flag and the 0.5 dim amount to
            // the window.
            win.attributes = param
        }

        // For example, error_code 5 shows a code-bearing string formatted with 5; 0 or a negative
        // value uses the plain string.
        if (errorCode > 0) {
            if (ChannelInfo.isEmbedded()) {
                findViewById<TextView?>(IdIds.tip)?.text =
                    getString(StringIds.lib_w3c_network_gateway_error_session_with_code, errorCode)

            } else {
                findViewById<TextView?>(IdIds.tip)?.text =
                    getString(StringIds.lib_w3c_network_gateway_error_session__app_with_code, errorCode)
            }

        } else {
            if (ChannelInfo.isEmbedded()) {
                findViewById<TextView?>(IdIds.tip)?.text =
                    getString(StringIds.lib_w3c_network_gateway_error_session)

            } else {
                findViewById<TextView?>(IdIds.tip)?.text =
                    getString(StringIds.lib_w3c_network_gateway_error_session_app)

            }
        }

        findViewById<TextView?>(IdIds.logout)?.setOnClickListener {
            if (ChannelInfo.isEmbedded()) {
                val list = ActivityUtils.getActivityList()
                // Every PeacallBaseActivity is finished, plus any activity whose class name
                // contains WftHomeActivity, before the account is logged out.
                for (act in list) {
                    (act as? PeacallBaseActivity<*>)?.finish()

                    if (act.javaClass.name.contains("WftHomeActivity"))
                        act.finish()
                }
                ChannelInfo.getAccount()?.logout()

            } else {
                LiveRouter.getInstance().getNavigator().navigate(this)
            }

            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // firstResume limits the height reset to the first resume.
        if (firstResume) {
            firstResume = false
            val win = window
            if (win != null) {
                val param = win.attributes
                if (param != null) {
                    param.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

}
