/*
 * Runs a WeChat login as soon as the view is set up. setupView first registers observers on the
 * view model's login and third-party bind results, then shows loading and asks WxLoginHelper to
 * launch the WeChat client. The auth code from that callback goes to loginWithWechat, whose
 * results come back through the observers. Those results either enter the main page or jump to
 * page 101 with the third-party code. A missing context or a failed launch callback returns to the
 * configured tab.
 */
package com.selmetix.login.ui.fragement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import login.callback.JumpCallback
import com.selmetix.login.function.LoginUserAction
import login.params.JumpParam
import login.LoginApi
import login.R
import app.login.LoginState
import app.login.VerifyState
import logging.LogUtil
import common.ToastUtil
import wechat.WxLoginHelper

class LoginWxFragment : LoginBaseFragment() {
    companion object {
        fun newInstance(): LoginWxFragment {
            return LoginWxFragment()
        }
    }

    private fun onWxLoginState(state: LoginState) {
        // Only states with statusCode 20 are handled; all others are ignored without touching the
        // loading indicator.
        if (20 == state.statusCode) {
            loginHost.hideLoading()
            if (state.authorized) {
                // Authorized data goes to LoginApi, and a successful jump opens the main page with
                // the returned bundle. The break callback only logs its code.
                LoginApi.loginWithAuthData(object : JumpCallback {
                    override fun onJump(jumpParam: JumpParam) {
                        LoginApi.enterMainPage(loginHost.activity, jumpParam.bundle)
                    }

                    override fun onJumpWithCode(extras: JumpParam, errorCode: Int) {
                        LogUtil.log("微信登录", " loginState notifyLoginBreak code=" + errorCode)
                    }
                }, state.statusCode, state.authData, JumpParam())
            } else if (state.message.isNotEmpty()) {
                LogUtil.log("微信登录", " loginState errorMsg=" + state.message)
                ToastUtil.show(state.message)
            }
        }
    }

    /**
     * Only errorCode 2 is acted on: the third-party code and this page id travel to page 101.
     * Other codes are just logged.
     */
    private fun onWxBindingResult(verifyState: VerifyState) {
        LogUtil.log("微信登录", " bindingEvent verifyState=$verifyState")
        if (verifyState.errorCode == 2) {
            loginHost.hideLoading()
            val loginJump = JumpParam()
            loginJump.setThirdCode(verifyState.thirdCode)
            loginJump.setPageId(getPageId())
            loginHost.jumpTo(101, false, loginJump)
        }
    }

    override fun getPageId(): Int = 20

    override fun setupView(rootView: View) {
        // Observers use the fragment itself as lifecycle owner, so they stay registered until the
        // fragment is destroyed rather than its view.
        loginViewModel.loginResult.observe(this, Observer { loginState: LoginState ->
            onWxLoginState(loginState)
        })
        loginViewModel.thirdBindResult().observe(this, Observer { verifyState: VerifyState ->
            onWxBindingResult(verifyState)
        })
        loginHost.showLoading()
        val context = context
        if (context != null) {
            val loginParams = JumpParam()
            loginParams.setPageId(getPageId())
            startWxLogin(context, loginParams, object : JumpCallback {
                override fun onJump(jumpParam: JumpParam) {
                    LogUtil.log("微信登录", " wxLogin code=" + jumpParam.code)
                    // A null code is sent as an empty string.
                    loginViewModel.loginWithWechat(LoginApi.loginSupportConfig.weixinConfig.appId, jumpParam.code ?: "")
                }

                override fun onJumpWithCode(extras: JumpParam, errorCode: Int) {
                    loginHost.hideLoading()
                    loginHost.jumpTo(LoginApi.loginSupportConfig.tabIndex, false, null)
                }
            })
        } else {
            loginHost.hideLoading()
            loginHost.jumpTo(LoginApi.loginSupportConfig.tabIndex, false, null)
        }
        LoginUserAction.reportPageLoad(getPageId())
    }

    /**
     * The client is launched only when WeChat is installed. Otherwise it logs and toasts, and
     * neither callback method is invoked.
     */
    fun startWxLogin(context: Context, loginParam: JumpParam, jumpCallback: JumpCallback) {
        if (WxLoginHelper.isWeixinInstalled(context)) {
            WxLoginHelper.launchLogin(loginParam, jumpCallback)
        } else {
            LogUtil.log("微信登录", "您的设备未安装微信客户端")
            ToastUtil.showRes(R.string.login_unknown_weixin)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.login_fragment_onekey, container, false)
    }
}
