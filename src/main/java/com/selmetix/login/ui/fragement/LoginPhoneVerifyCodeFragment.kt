/*
 * Runs a phone-number and SMS-code login screen. setupView builds the form, button, agreement and
 * other helpers, and the button leads to submitLogin. submitLogin checks the agreement and the
 * input, shows loading, then asks LoginApi.showLoginPage to continue with a JumpParam. Its onJump
 * callback starts loginWithSms. Two observers react to results: a successful VerifyState sends the
 * SMS login code, and a LoginState stops the slow-network tip. The lateinit helpers exist only
 * after setupView has run.
 */
package com.selmetix.login.ui.fragement

import login.params.JumpParam
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.ui.widget.AgreementItemHelper
import com.selmetix.login.ui.widget.LoginButtonBinder
import com.selmetix.login.ui.widget.LoginFormHelper
import com.selmetix.login.ui.widget.LoginLogoHeader
import com.selmetix.login.ui.widget.LoginOtherItems
import com.selmetix.login.ui.widget.RepeatingTipTimer
import com.selmetix.login.ui.widget.TopBarHelper
import com.selmetix.login.ui.widget.ToolbarFragmentHelper
import logging.LogUtil
import common.ToastUtil
import app.config.ResourceStrings
import app.login.LoginState
import app.login.VerifyState
import login.IdRes2
import login.LayoutRes2
import login.LoginApi
import login.StringRes2
import login.callback.JumpCallback

class LoginPhoneVerifyCodeFragment : LoginBaseFragment() {

    companion object Factory {
        fun create(): LoginPhoneVerifyCodeFragment {
            return LoginPhoneVerifyCodeFragment()
        }
    }

    /**
     * Each helper created in setupView, plus restoreInput and showLoginPage, receives this page
     * id.
     */
    override fun getPageId(): Int
        {
            return 1
        }

    /**
     * Assigned in setupView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var phoneVerifyViewHelper: LoginFormHelper

    lateinit var sendVerifyCodeHelper: LoginButtonBinder

    private lateinit var agreementItemHelper: AgreementItemHelper

    private lateinit var othersHelper: LoginOtherItems

    /**
     * Nullable so that onDestroy and onSendCodeResult do nothing if setupView never ran.
     */
    private var loadingView: RepeatingTipTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(LayoutRes2.login_fragment_phone, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingView?.stop()
    }

    override fun setupView(rootView: View) {

        applyBackground()

        TopBarHelper.create(loginHost, getPageId(), rootView.findViewById(IdRes2.login_view_top))
        LoginLogoHeader.create(rootView.findViewById(IdRes2.login_view_logo))
        // Must be created before the form and other-items helpers, because both receive it.
        agreementItemHelper = AgreementItemHelper.create(rootView.findViewById(IdRes2.login_view_agreement))
        sendVerifyCodeHelper = LoginButtonBinder(loginHost, viewLifecycleOwner,
            rootView.findViewById(IdRes2.login_action),
            rootView.findViewById(IdRes2.login_phone_send_verifycode),
            LoginApi.instance.loginSupportConfig.getLoginButtonText(),
            View.OnClickListener { onLoginClicked(it) })

        phoneVerifyViewHelper = LoginFormHelper.create(
            loginHost, getPageId(), this,
            rootView.findViewById(IdRes2.login_view_phone_verify),
            false, agreementItemHelper
        )

        othersHelper = LoginOtherItems.create(
            loginHost, getPageId(), rootView.findViewById(IdRes2.login_others_parent), agreementItemHelper)

        ToolbarFragmentHelper.create(getPageId(), rootView.findViewById(IdRes2.login_extra_view))

        // Email mode is switched off before restoreInput, so restored text is treated as a phone
        // number.
        phoneVerifyViewHelper.setEmailMode(false)
        phoneVerifyViewHelper.restoreInput(getPageId())

        // Both observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed, not when the fragment is.
        loginViewModel.extraResult().observe(viewLifecycleOwner) { onLoginResult(it) }
        loginHost.viewModel.loginResult.observe(viewLifecycleOwner) { onSendCodeResult(it) }

        loadingView = RepeatingTipTimer(rootView)
        // This literal matches getPageId().
        LoginUserAction.reportPageLoad(1)
    }

    /**
     * The agreement is checked first, so an unchecked box shows its warning even when the input is
     * also wrong. Loading appears only after both checks pass.
     */
    private fun submitLogin() {
        if (!agreementItemHelper.isChecked) {
            ToastUtil.showWarning(ResourceStrings.getString(StringRes2.login_local_mobile_agreement))
            return
        }
        if (!checkInput()) {
            return
        }

        loginHost.showLoading()

        val loginApi = LoginApi.instance

        val callback = object : JumpCallback {
            // The account and code are read again when the callback fires, not when the click
            // happened.
            override fun onJump(jumpParam: JumpParam) {
                loginViewModel.loginWithSms(
                    phoneVerifyViewHelper.getAccountText(),
                    phoneVerifyViewHelper.getVerifyCodeText(),
                    jumpParam.args
                )
                // The tip keeps going until onSendCodeResult or onDestroy stops it.
                loadingView?.show(getString(StringRes2.login_network_slow))
            }

            // On this path loading is hidden, but no message is shown.
            override fun onJumpWithCode(jumpParam: JumpParam, error: Int) {
                loginHost.hideLoading()
            }
        }

        val legal = JumpParam()
        legal.account = phoneVerifyViewHelper.getAccountText()
        legal.countryCode = loginViewModel.normalizedCountryCode
        loginApi.showLoginPage(callback, getPageId(), legal)
    }

    /**
     * Returns on the first failure, so only one toast shows. An empty account stops at isEmpty
     * before isValidSendTo is called. An empty code and a code in the wrong format get different
     * messages.
     */
    private fun checkInput(): Boolean {

        val account = phoneVerifyViewHelper.getAccountText()
        val verifyCode = phoneVerifyViewHelper.getVerifyCodeText()

        if (account.isEmpty() || !phoneVerifyViewHelper.isValidSendTo(account)) {
            ToastUtil.showToast(StringRes2.login_tip_wrong_phone)
            return false
        }

        if (verifyCode.isEmpty()) {
            ToastUtil.showToast(StringRes2.login_ps_input_verify_code2)
            return false
        }

        if (!phoneVerifyViewHelper.isValidVerifyCode(verifyCode)) {
            ToastUtil.showToast(StringRes2.login_ps_input_verify_code)
            return false
        }

        return true
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // nothing to do
    }

    override fun onKeyboardHidden() {
    }

    private fun onLoginClicked(view: View) {
        submitLogin()
    }

    /**
     * On success the SMS login code is sent with the result payload and the phone-lock flag. On
     * failure the error is only logged, and loading is not hidden here.
     */
    private fun onLoginResult(result: VerifyState) {
        if (result.success) {
            loginViewModel.sendSmsLoginCode(
                phoneVerifyViewHelper.getAccountText(),
                phoneVerifyViewHelper.isPhoneLocked(),
                result.payload,
                null
            )
        } else {
            LogUtil.error("短信登录前滑块返回错误:" + result.responseMsg)
        }
    }

    /**
     * The tip is stopped whether or not the result is authorized. cancelVerify runs only when it
     * is authorized.
     */
    private fun onSendCodeResult(result: LoginState) {
        if (result.authorized) {
            phoneVerifyViewHelper.cancelVerify()
        }
        loadingView?.stop()
    }

}
