/*
 * Binds a phone number to a WeChat login. The user enters a phone number and SMS code in a
 * LoginFormHelper form, and the login button runs doBind. doBind checks the input, requires a send
 * result, stores the account and country code in the jump parameters and opens a login page
 * through LoginApi. When that page jumps back, the callback shows loading and asks the view model
 * to log in with the WeChat code, phone and SMS code. A successful result from extraResult sends
 * an SMS login code with that result's payload.
 */
package com.selmetix.login.ui.fragement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import login.callback.JumpCallback
import com.selmetix.login.ui.widget.LoginButtonBinder
import com.selmetix.login.ui.widget.LoginFormHelper
import com.selmetix.login.ui.widget.TitleBar
import com.selmetix.login.ui.widget.VerifyCodeButtonHelper
import login.config.DimenUtil
import login.params.JumpParam
import login.LoginApi
import login.R
import logging.LogUtil
import common.ToastUtil
import app.login.VerifyState

class LoginBindFragment : LoginBaseFragment() {

    private lateinit var phoneVerifyViewHelper: LoginFormHelper
    private lateinit var param: JumpParam

    private var loginButtonHelper: VerifyCodeButtonHelper? = null
    private lateinit var titleBar: TitleBar

    companion object Factory {
        fun newInstance(): LoginBindFragment {
            return LoginBindFragment()
        }
    }

    override fun getPageId(): Int {
        return 101
    }

    override fun setupView(rootView:  View) {
        applyBackground()
        adjustTextSizes()

        // Parsed from the fragment arguments. The jump callback reads its third-party code later
        // and uses an empty string when there is none.
        param = JumpParam.ArgsParser.from(arguments)

        val lifecycleOwner = viewLifecycleOwner

        loginButtonHelper = LoginButtonBinder(loginHost, lifecycleOwner, rootView.findViewById(R.id.login_action), null, "", View.OnClickListener { onLoginClick(it) })
        phoneVerifyViewHelper = LoginFormHelper.create(loginHost, getPageId(), this, rootView.findViewById(R.id.login_view_phone_verify), false, null)
        titleBar = rootView.findViewById(R.id.titleBar)
        titleBar.setIconBackOnclickListener { onBackClick(it) }

        initTitleBar()

        // Observed with viewLifecycleOwner, so the observer stops when this view is destroyed.
        loginViewModel.extraResult().observe(viewLifecycleOwner, Observer { onLoginResult(it) })
    }

    private fun onLoginClick(view: View) {
        doBind()
    }

    private fun onBackClick(view: View) {
        loginHost.goBack()
    }

    private fun onLoginResult(result: VerifyState) {
        // Only a successful result sends the code, using the current phone number, the phone-lock
        // state and the result payload. Failures are ignored here.
        if (result.success) {
            loginViewModel.sendSmsLoginCode(phoneVerifyViewHelper.getAccountText(), phoneVerifyViewHelper.isPhoneLocked(), result.payload, null)
        }
    }

    private fun checkInput(): Boolean {
        val account = phoneVerifyViewHelper.getAccountText()
        val verifyCode = phoneVerifyViewHelper.getVerifyCodeText()
        // An empty phone number and a malformed one show the same toast, and the code check
        // likewise covers both empty and invalid codes.
        if (account.isEmpty()) {
            ToastUtil.show(R.string.login_ps_input_phone_number)
            return false
        }
        if (!phoneVerifyViewHelper.isValidSendTo(account)) {
            ToastUtil.show(R.string.login_ps_input_phone_number)
            return false
        }
        if (verifyCode.isEmpty() || !phoneVerifyViewHelper.isValidVerifyCode(verifyCode)) {
            ToastUtil.show(R.string.login_ps_input_verify_code2)
            return false
        }
        return true
    }

    private fun doBind() {
        if (!checkInput()) {
            return
        }

        val sendResult = phoneVerifyViewHelper.getCurrentSendResult()

        val account = phoneVerifyViewHelper.getAccountText()
        val verifyCode = phoneVerifyViewHelper.getVerifyCodeText()

        // A null send result stops binding with a toast, even though the inputs passed validation.
        if (sendResult == null) {
            ToastUtil.show(R.string.login_ps_input_verify_code)
            return
        }

        // account and verifyCode are captured when the button is clicked, so later edits to the
        // form do not change what the callback sends.
        val jCallback = object : JumpCallback {
            override fun onJump(jumpParam: JumpParam) {
                LogUtil.logWithTag("微信登录", "绑定手机号 WxCode=" + param.getThirdCode() + " sendTo=" + account)
                loginHost.showLoading()
                loginViewModel.loginWithWechatSms(LoginApi.loginSupportConfig.weixinConfig.appId,
                    param.getThirdCode() ?: "", account, verifyCode, jumpParam.getArgs())
            }

            // An aborted jump is only logged: no loading is shown and no login request is made.
            override fun onJumpWithCode(extras: JumpParam, code: Int) {
                LogUtil.logWithTag("微信登录", "绑定手机号 notifyLoginBreak errorCode=$code")
            }
        }
        // Written into param before the page is shown, so the jump carries the account and the
        // normalized country code.
        param.setAccount(account)
        param.setCountryCode(loginViewModel.normalizedCountryCode)
        LoginApi.showLoginPage(jCallback, 1, param)
    }

    private fun adjustTextSizes() {
        rootView?.findViewById<TextView>(R.id.safe_verify_tips)?.apply {
            // The font sizes come from DimenUtil rather than the layout, and the safe calls skip
            // any view that is missing.
            setTextSize(DimenUtil.fontSize(13))
        }
        rootView?.findViewById<TextView>(R.id.login_other_verify_name)?.apply {
            setTextSize(DimenUtil.fontSize(12))
        }
    }

    private fun initTitleBar() {
        phoneVerifyViewHelper.setEmailMode(false)
        titleBar.setTitle(getString(R.string.login_bind_title))
        // The app logo is set as the title bar's left image only when the common config enables
        // it.
        if (LoginApi.commonConfig.isShowLogoWithBackBtn) {
            titleBar.setLeftImage(LoginApi.commonConfig.appLogoIconId, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container:  ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate( R.layout.login_fragment_binding, container, false)
    }
}
