/*
 * Handles account and password login. setupView binds helper widgets to the inflated views, and
 * the login button calls submitLogin. submitLogin checks the agreement box, validates the input,
 * shows loading and calls LoginApi.showLoginPage. That call's onJump sends the credentials through
 * loginViewModel and starts a slow-network tip, while onJumpWithCode only hides loading. The tip
 * is stopped when loginResult emits and again in onDestroy.
 */
package com.selmetix.login.ui.fragement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ResourceStrings
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.ui.widget.AgreementItemHelper
import com.selmetix.login.ui.widget.LoginButtonBinder
import com.selmetix.login.ui.widget.LoginLogoHeader
import com.selmetix.login.ui.widget.LoginOtherItems
import com.selmetix.login.ui.widget.LoginPasswordViewHelper
import com.selmetix.login.ui.widget.RegisterEntry
import com.selmetix.login.ui.widget.RepeatingTipTimer
import com.selmetix.login.ui.widget.TopBarHelper
import com.selmetix.login.ui.widget.ToolbarFragmentHelper
import login.params.JumpParam
import login.IdRes2 as IdRes
import login.LayoutRes2 as LayoutRes
import login.LoginApi
import login.StringRes2 as StringRes
import login.callback.JumpCallback
import common.ToastUtil

/**
 * 账号 + 密码登录。
 */
class LoginPasswordFragment : LoginBaseFragment() {

    private lateinit var othersLoginHelper: LoginOtherItems
    private lateinit var accountPwdViewHelper: LoginPasswordViewHelper
    private lateinit var agreementItemHelper: AgreementItemHelper

    /**
     * The tip timer is null until setupView creates it, so the safe calls before that point do
     * nothing.
     */
    private var loadingView: RepeatingTipTimer? = null

    private lateinit var loginButtonHelper: LoginButtonBinder

    /**
     * 页面ID
     */
    override fun getPageId(): Int {
        // The literal 5 is repeated in setupView's reportPageLoad call rather than read from here.
        return 5
    }

    /**
     * 校验账号和密码输入。
     */
    private fun validateAccountPwd(): Boolean {
        val account = accountPwdViewHelper.account
        val password = accountPwdViewHelper.password
        // The empty check runs before the format rule. For example, account "a" with an empty
        // password shows the empty-input toast and returns false, and true is returned only when
        // both checks pass.
        when {
            account.isEmpty() || password.isEmpty() ->
                ToastUtil.showRes(StringRes.login_ps_input_empty)

            !accountPwdViewHelper.matchesPwdRule(password) ->
                ToastUtil.show("密码格式未校验通过")

            else -> return true
        }
        return false
    }

    private fun submitLogin() {
        // The agreement is checked before the input, so an unchecked box shows the agreement toast
        // even when the fields are empty.
        if (!agreementItemHelper.isChecked) {
            ToastUtil.show(
                ResourceStrings.getString(StringRes.login_local_mobile_agreement)
            )
            return
        }

        if (!validateAccountPwd()) {
            return
        }

        loginHost.showLoading()

        val callback = object : JumpCallback {
            override fun onJump(jumpParam: JumpParam) {
                // The account and pwd values are read from the helper when onJump runs, not when
                // submitLogin runs, and the args returned by LoginApi are passed as otherParam.
                loginViewModel.loginWithPassword(
                    inputPhoneNumber = accountPwdViewHelper.account,
                    passwordMd5 = accountPwdViewHelper.pwd,
                    otherParam = jumpParam.getArgs()
                )

                // 展示网络较慢提示
                loadingView?.show(getString(StringRes.login_network_slow))
            }

            override fun onJumpWithCode(jumpParam: JumpParam, error: Int) {
                // On a jump error, loading is hidden and nothing else is reported here.
                loginHost.hideLoading()
            }
        }

        val jumpParam = JumpParam()
        jumpParam.setAccount(accountPwdViewHelper.account)

        // The entered account goes to LoginApi in the JumpParam, together with page id 5.
        LoginApi.showLoginPage(callback, getPageId(), jumpParam)
    }

    /**
     * agreementItemHelper is created before LoginOtherItems because it is passed in as
     * checkAgreementItemHelper. The account helper is assigned after the button binder, which is
     * fine only because the click handler reads it later, and restoreInputAndFocus needs that
     * helper to exist first.
     */
    override fun setupView(rootView: View) {
        // 设置 fragment 背景图片
        applyBackground()

        // 顶部
        TopBarHelper.create(
            loginHost, getPageId(),
            rootView.findViewById(IdRes.login_view_top)
        )

        // 顶部logo
        LoginLogoHeader.create(
            rootView.findViewById(IdRes.login_view_logo)
        )

        // 协议选择
        agreementItemHelper = AgreementItemHelper.create(
            rootView.findViewById(IdRes.login_view_agreement)
        )

        // 登录按钮
        loginButtonHelper = LoginButtonBinder(
                loginHost, viewLifecycleOwner,
                actionButton = rootView.findViewById(IdRes.login_action),
                verifyCodeSendTxt = null,
                LoginApi.loginSupportConfig.getLoginButtonText()
            ) {
                // The login button's action is submitLogin, which reads agreementItemHelper and
                // accountPwdViewHelper; both are set by the time setupView returns.
                submitLogin()
            }

        // 邮箱或手机号+密码登录
        accountPwdViewHelper = LoginPasswordViewHelper.create(
            host = loginHost,
            fragment = this,
            topView = rootView.findViewById(IdRes.login_view_account_pwd)
        )

        // 其他支持的登录方式
        othersLoginHelper = LoginOtherItems.create(
            loginHost, getPageId(),
            topView = rootView.findViewById(IdRes.login_others_parent),
            checkAgreementItemHelper = agreementItemHelper
        )

        // 底部切换
        ToolbarFragmentHelper.create(
            getPageId(), rootView.findViewById(IdRes.login_extra_view)
        )

        // 跳转注册页
        RegisterEntry.create(
            loginHost, rootView.findViewById(IdRes.login_register)
        )

        // 等待登录
        loadingView = RepeatingTipTimer(rootView)

        // 恢复输入
        accountPwdViewHelper.restoreInputAndFocus()

        // 响应结果
        loginHost.viewModel.loginResult.observe(viewLifecycleOwner) {
            // Every loginResult emission, success or failure, stops the slow-network tip.
            loadingView?.stop()
        }

        // 埋点
        LoginUserAction.reportPageLoad(5)
    }

    /**
     * 键盘展开
     */
    override fun onKeyboardHeightChanged(visualHeight: Int) {
        // Nothing to do
    }

    /**
     * 键盘收起
     */
    override fun onKeyboardHidden() {
        // Nothing to do
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.login_fragment_password, container, false)
    }

    companion object {
        fun newInstance() = LoginPasswordFragment()
        var sFirstLoad = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the tip again in case no login result arrived before the fragment was
        // destroyed.
        loadingView?.stop()
    }

}
