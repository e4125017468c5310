/*
 * Runs the first step of a password reset: the user enters a phone number or email and a
 * verification code, then the code is checked before moving to the next page. setupView reads the
 * starting mode from the fragment arguments, wires the form and button helpers, and observes two
 * results from loginViewModel. A successful code send leads to checkAccountExist, and a successful
 * verify leads to jumpTo. isEmailMode is shared by every step, and updateVerifyModeUi re-applies
 * it to the icon, labels, title and prefilled input. failedCount counts failed verifications and
 * triggers a button freeze.
 */
package com.selmetix.login.ui.fragement

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.ui.widget.LoginFormHelper
import com.selmetix.login.ui.widget.TitleBar
import com.selmetix.login.ui.widget.VerifyCodeButtonHelper
import com.selmetix.sky.SkyProcessor
import login.config.DimenUtil
import login.DrawableRes2
import login.IdRes2
import login.LayoutRes2
import login.LoginApi
import login.StringRes2
import login.params.JumpParam
import app.config.ResourceStrings
import common.ToastUtil
import app.login.VerifyState

class LoginRestStepOneFragment : LoginBaseFragment() {

    private lateinit var phoneVerifyViewHelper: LoginFormHelper
    private lateinit var actionButtonHelper: VerifyCodeButtonHelper
    private lateinit var titleBar: TitleBar
    private lateinit var otherVerifyRootView: View
    private lateinit var otherVerifyIcon: ImageView
    private lateinit var otherVerifyName: TextView
    /**
     * Counts failed verify results since the last freeze. It is not reset by a successful verify
     * or by switching modes.
     */
    private var failedCount: Int = 0
    /**
     * Set from the arguments in setupView and flipped by the switch control. It selects the
     * toasts, the helper mode and the action names sent to LoginUserAction.
     */
    private var isEmailMode: Boolean = false


    companion object {
        fun newInstance(): LoginRestStepOneFragment {
            return LoginRestStepOneFragment()
        }
    }

    /**
     * The account is checked first, so an empty or invalid account shows the mode-specific account
     * toast even if the code is also bad. The code is checked only once the account passes.
     */
    private fun checkInput(): Boolean {
        val phone = phoneVerifyViewHelper.getAccountText()
        val verifyCode = phoneVerifyViewHelper.getVerifyCodeText()
        if (phone.isNotEmpty() && phoneVerifyViewHelper.isValidSendTo(phone)) {
            if (verifyCode.isNotEmpty() && phoneVerifyViewHelper.isValidVerifyCode(verifyCode)) {
                return true
            }
            ToastUtil.show(StringRes2.login_ps_input_verify_code2)
            return false
        }
        if (isEmailMode) {
            ToastUtil.show(StringRes2.login_ps_input_email)
        } else {
            ToastUtil.show(StringRes2.login_ps_input_phone_number)
        }
        return false
    }

    private fun submit() {
        if (!checkInput()) {
            return
        }
        // A non-null send result is required because its accountId, not the typed text, is what
        // verifyResetPwdCode receives.
        val sendResult = phoneVerifyViewHelper.getCurrentSendResult()
        val code = phoneVerifyViewHelper.getVerifyCodeText()
        if (sendResult == null) {
            ToastUtil.show(StringRes2.login_ps_input_verify_code)
            return
        }
        // The loading shown here is hidden in onVerifyResult. If the input checks fail, the method
        // returns before this point and no loading appears.
        loginHost.showLoading()
        loginViewModel.verifyResetPwdCode(isEmailMode, sendResult.accountId, code)
    }

    private fun onNextClick(v: View) {
        submit()
    }

    private fun onSwitchModeClick(v: View) {
        // Only the mode flips; the counter and any typed input are left to updateVerifyModeUi and
        // the form helper.
        isEmailMode = !isEmailMode
        updateVerifyModeUi()
    }

    /**
     * The same id is passed to LoginFormHelper.create and to restoreInput, so both refer to this
     * page's stored form state.
     */
    override fun getPageId(): Int = 103

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.login_fragment_reset_pwd_step1, container,
            false
        )
    }


    /**
     * Failed sends are ignored here. On success, the typed account, the phone-lock state and the
     * send payload go to checkAccountExist, and an action is dispatched with the mode-specific
     * name.
     */
    private fun onSendCodeResult(status: VerifyState) {
        if (status.success) {
            loginViewModel.checkAccountExist(
                isEmailMode,
                phoneVerifyViewHelper.getAccountText(),
                phoneVerifyViewHelper.isPhoneLocked(), status.payload,
                null
            )
            LoginUserAction.dispatchAsync(if (isEmailMode) "emailSendVerifyCode" else "phoneSendVerifyCode")
        }
    }

    private fun onVerifyResult(status: VerifyState) {
        loginHost.hideLoading()
        if (status.success) {
            phoneVerifyViewHelper.cancelVerify()
            // The account id and ticket come from the verify result. The phone or email comes from
            // the arguments, falling back to the typed account text when the arguments carry none.
            loginHost.jumpTo(104, true, JumpParam().apply {
                accountId = status.accountId
                ticket = status.ticket
                phoneOrEmail =
                    JumpParam.ArgsParser.from(arguments).phoneOrEmail ?: phoneVerifyViewHelper.getAccountText()
            })
        } else {
            // Worked example: the first two failures only show a toast. The third sets the count
            // back to 0 and freezes the button, so a fourth failure starts counting again at 1.
            failedCount++
            // Freeze the action button for 60 seconds after three failed attempts
            if (failedCount >= 3) {
                failedCount = 0

                actionButtonHelper.startFreeze(
                    ResourceStrings.getString2(StringRes2.login_reset_one_freeze_format),
                    60,
                    60 * 1000L
                )
            }
            if (isEmailMode) {
                ToastUtil.show(StringRes2.login_input_email_or_verify_code_error)
            } else {
                ToastUtil.show(StringRes2.login_input_phone_or_verify_code_error)
            }
        }
        loginHost.hideLoading()
    }

    private fun onBackClick(v: View) {
        loginHost.goBack()
    }

    private fun updateTipTextSize() {
        // The safe calls make this a no-op when rootView is null, and also when either view is
        // absent from the layout.
        rootView?.findViewById<TextView>(IdRes2.safe_verify_tips)?.apply {
            this.textSize = DimenUtil.sp(13).toFloat()
        }
        rootView?.findViewById<TextView>(IdRes2.login_other_verify_name)?.apply {
            this.textSize = DimenUtil.sp(12).toFloat()
        }
    }

    override fun setupView(rootView: View) {
        applyBackground()
        updateTipTextSize()
        // The mode must be read before LoginFormHelper.create, which receives it, and before
        // updateVerifyModeUi.
        isEmailMode = JumpParam.ArgsParser.from(arguments).isEmailMode
        val actionView = rootView.findViewById<TextView>(IdRes2.login_action)
        // Clicks on the action button go through onNextClick to submit.
        actionButtonHelper = VerifyCodeButtonHelper(actionView, null, "") { this.onNextClick(it) }
        phoneVerifyViewHelper = LoginFormHelper.create(
            loginHost, getPageId(),
            this,
            rootView.findViewById(IdRes2.login_view_phone_verify),
            isEmailMode, null
        )
        titleBar = rootView.findViewById(IdRes2.titleBar)
        otherVerifyRootView = rootView.findViewById(IdRes2.login_other_verify)
        otherVerifyIcon = rootView.findViewById(IdRes2.login_other_verify_icon)
        otherVerifyName = rootView.findViewById(IdRes2.login_other_verify_name)

        // When email verification is unsupported, the switch control is hidden, so the mode stays
        // whatever the arguments gave.
        if (LoginApi.instance.loginSupportConfig.isEmailVerifySupported()) {
            otherVerifyRootView.visibility = View.VISIBLE
            otherVerifyRootView.setOnClickListener { this.onSwitchModeClick(it) }
        } else {
            otherVerifyRootView.visibility = View.GONE
        }
        titleBar.setIconBackOnclickListener { v -> onBackClick(v) }
        // This call must come after every lateinit view above is assigned, because it uses the
        // icon, name, title bar and form helper.
        updateVerifyModeUi()

        val extraResult = loginViewModel.extraResult()
        // Both observers are tied to viewLifecycleOwner, so callbacks stop when this fragment's
        // view is destroyed.
        extraResult.observe(viewLifecycleOwner) {
            this.onSendCodeResult(it)
        }
        val result = loginViewModel.resetPwdVerifyResult()
        result.observe(viewLifecycleOwner) {
            this.onVerifyResult(it)
        }
    }

    /**
     * The icon and label describe the mode the user can switch to, while the title names the
     * current mode.
     */
    private fun updateVerifyModeUi() {
        if (isEmailMode) {
            otherVerifyIcon.setImageResource(if (ThemeConfig.isDarkMode()) DrawableRes2.login_code_login_b else DrawableRes2.login_code_login_w)
            otherVerifyName.setText(StringRes2.login_phone_verify_name)
            phoneVerifyViewHelper.setEmailMode(true)
            titleBar.setTitle(getString(StringRes2.login_email_verify_name))
            if (LoginApi.instance.isSkyReady()) {
                // If authData is null, Email is null; takeIf then rejects it as empty, so nothing
                // is filled. In email mode nothing is restored when the SDK is not ready.
                SkyProcessor.getInstance().authData?.Email.takeIf {
                    !TextUtils.isEmpty(
                        it
                    )
                }?.run { phoneVerifyViewHelper.fillEmail(this) }
            }

        } else {
            otherVerifyIcon.setImageResource(if (ThemeConfig.isDarkMode()) DrawableRes2.login_email_click_b else DrawableRes2.login_email_click_w)
            otherVerifyName.setText(StringRes2.login_email_verify_name)
            phoneVerifyViewHelper.setEmailMode(false)
            titleBar.setTitle(getString(StringRes2.login_phone_verify_name))
            // Unlike email mode, phone mode falls back to restoreInput when the SDK is not ready.
            // When it is ready but the mobile value is empty, nothing is filled or restored.
            if (LoginApi.instance.isSkyReady()) {
                SkyProcessor.getInstance().authData?.Mobile.takeIf {
                    !TextUtils.isEmpty(
                        it
                    )
                }?.run {
                    phoneVerifyViewHelper.fillPhone(this)
                }
            } else {
                phoneVerifyViewHelper.restoreInput(getPageId())
            }
        }
        // This runs after both branches, so the logo replaces the left image on every mode change.
        if (LoginApi.instance.commonConfig.isShowLogoWithBackBtn) {
            titleBar.setLeftImage(LoginApi.instance.commonConfig.appLogoIconId, null)
        }
    }

}
