/*
 * Binds the login button to the view model's login result. An authorized result hands the auth
 * data to LoginApi, and the jump callback opens the main page. A failed result shows its message
 * and, for particular attempt codes, either jumps or starts a five-minute freeze on the button.
 * The freeze start time is stored under "_freezeLoginAtTime", so restoreFreeze, called at the end
 * of init, can resume the remaining freeze after the view is recreated.
 */
package com.selmetix.login.ui.widget

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.config.ConfigStore
import app.config.ResourceStrings
import common.LogUtil
import common.ToastUtil
import login.params.JumpParam
import host.LoginHost
import login.LoginApi
import login.StringRes2
import resource.StatusUtil
import login.callback.JumpCallback

/**
 * 登录按钮：监听登录结果，并处理登录冻结状态。
 */
class LoginButtonBinder(
    private val loginHost: LoginHost,
    viewLifecycleOwner: LifecycleOwner,
    actionButton: TextView,
    verifyCodeSendTxt: TextView?,
    private val buttonTxt: String,
    onClickListener: View.OnClickListener,
) : VerifyCodeButtonHelper(actionButton, verifyCodeSendTxt, buttonTxt, onClickListener) {
    init {
        loginHost.viewModel.loginResult.observe(viewLifecycleOwner, Observer { entity ->
            if (StatusUtil.isIgnored(entity.statusCode)) return@Observer
            loginHost.hideLoading()
            if (entity.authorized) {
                LogUtil.info("登录", "LoginButton 登录成功")
                LoginApi.loginWithAuthData(object : JumpCallback {
                    override fun onJump(jumpParam: JumpParam) {
                        LoginApi.enterMainPage(loginHost.activity, jumpParam.bundle)
                    }
                }, entity.statusCode, entity.authData, JumpParam())
            } else {
                if (entity.message.isNotEmpty()) ToastUtil.showToast(entity.message)
                if (entity.attempts == 100008) loginHost.jumpTo(100, false, null)
                if (entity.attempts == 104) {
                    // 冻结 5 分钟，并记录冻结开始时间
                    startFreeze(ResourceStrings.getString2(StringRes2.login_after_sometimes), 300, 5 * 60 * 1000L)
                    // The time is saved after the freeze starts and is the only value
                    // restoreFreeze reads back.
                    ConfigStore.getInstance().putLong("_freezeLoginAtTime", System.currentTimeMillis())
                }
            }
        })
        restoreFreeze()
    }

    // 恢复冻结状态
    fun restoreFreeze() {
        try {
            val last = ConfigStore.getInstance().getLong("_freezeLoginAtTime", 0)
            val delta = System.currentTimeMillis() - last
            // The default 0 makes delta equal the current epoch time, so nothing starts when no
            // freeze was recorded. For example, 2 minutes after a freeze, delta is 120000 and rest
            // is 180000 ms.
            if (delta < 5 * 60 * 1000L) {
                val rest = 5 * 60 * 1000L - delta
                startFreeze(ResourceStrings.getString2(StringRes2.login_after_sometimes), 300, rest)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
