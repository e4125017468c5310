/*
 * Drives the second step of a password reset: the user types a new password twice, it is checked
 * and hashed, and the view model is asked to reset it using the ticket carried in the fragment
 * arguments. A flag in the account login config picks one of two submit paths. The legacy path
 * sends the new password and gets back a ticket and hash, then issues the reset. The newer path
 * validates stricter rules and issues the reset directly. Both paths end in handleResetResult
 * through the observed reset result.
 */
package com.selmetix.login.ui.fragement

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.ui.widget.TitleBar
import com.selmetix.login.ui.widget.VerifyCodeButtonHelper
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.utils.Base64
import com.selmetix.sky.utils.MD5
import login.config.DimenUtil
import login.config.LoginSupportConfig
import app.config.PasswordMaskTransformation
import java.util.regex.Pattern
import login.params.JumpParam
import language.LanguageUtil
import login.LoginApi
import login.R
import app.login.VerifyState
import common.ToastUtil

class LoginRestStepTwoFragment : LoginBaseFragment() {
    companion object {
        fun newInstance(): LoginRestStepTwoFragment {
            return LoginRestStepTwoFragment()
        }
    }

    private lateinit var loginActionBtn: TextView
    private lateinit var titleBar: TitleBar
    private lateinit var actionButtonHelper: VerifyCodeButtonHelper

    private lateinit var passwordTxt1: EditText
    private lateinit var passwordTxt2: EditText
    /**
     * Parsed from the fragment arguments at the start of setupView; its ticket, accountId and
     * account feed both submit paths and the post-reset jump.
     */
    private lateinit var jumpParam: JumpParam

    override fun getPageId(): Int
        = 104


    private lateinit var loginPwdShow1: View
    private lateinit var loginPwdShowIcon1: ImageView
    private lateinit var loginPwdShow2: View
    private lateinit var loginPwdShowIcon2: ImageView


    /**
     * bindViews must run before the init and theme steps, because they read lateinit view fields
     * that would otherwise throw on access.
     */
    override fun setupView(rootView: View) {

        applyBackground()
        jumpParam = JumpParam.ArgsParser.from(arguments)

        bindViews(rootView)
        initPasswordFields()
        initActionButton()
        initTitleBar()
        observeViewModel()
        applyTheme()
    }

    private fun applyTheme() {
        passwordTxt1.setTextColor(ThemeConfig.textColor)
        passwordTxt1.setHintTextColor(ThemeConfig.hintColor)
        passwordTxt1.textSize = DimenUtil.sp(15).toFloat()
        passwordTxt2.setTextColor(ThemeConfig.textColor)
        passwordTxt2.setHintTextColor(ThemeConfig.hintColor)
        passwordTxt2.textSize = DimenUtil.sp(15).toFloat()
        loginActionBtn.textSize = DimenUtil.sp(18).toFloat()
        // The tips label is looked up null-safely, so a missing root view or view id leaves its
        // size unchanged.
        rootView?.findViewById<TextView>(R.id.login_rest_pwd_tips)?.textSize = DimenUtil.sp(15).toFloat()

    }

    /**
     * Legacy path: it only checks that the two inputs are present and equal, not
     * checkPasswordRule. It then sends the plain and hashed password with the ticket, and the
     * reply arrives through passwordResult into handleLoginResult. It returns false with a failure
     * toast when the arguments carry no ticket.
     */
    private fun submitResetPassword(): Boolean {
        val ticket = jumpParam.ticket ?: run {
            ToastUtil.showRes(R.string.login_reset_pwd_fail)
            return false
        }
        val (pwd1, _, isValid) = getPasswordInputs()
        if (!isValid) return false
        loginHost.showLoading()
        val pwdMD5 = encryptPassword(pwd1)
        loginViewModel.submitNewPassword(pwd1, pwdMD5, ticket)
        return true
    }

    /**
     * Hashes the UTF string with MD5, then Base64-encodes the digest bytes and builds a String
     * from them with the platform default charset.
     */
    fun encryptPassword(password: String): String {
        val bytes = Base64.encode(MD5().getDigest(password))
        return String(bytes)
    }

    /**
     * The result of submitResetPassword is ignored here; any feedback comes from its toasts or the
     * observed view model results.
     */
    private fun onLoginButtonClick(v: View) {
        if (LoginApi.loginSupportConfig.accountLoginConfig.isNewPasswordFlow) {
            submitResetPassword2()
        } else {
            submitResetPassword()
        }
    }

    /**
     * Second stage of the legacy path: errorCode 0 means the new password was accepted, so the
     * reset is issued with the ticket and hash returned by the server rather than the local ones.
     * Any other code shows the server message and drops the loading state.
     */
    private fun handleLoginResult(result: VerifyState) {
        if (result.errorCode == 0) {
            LoginUserAction.dispatchAsync("restPwdAction")
            loginViewModel.resetPassword(jumpParam.accountId, result.ticket, result.passwordMd5)
        } else {
            ToastUtil.show(result.responseMsg)
            loginHost.hideLoading()
        }
    }

    /**
     * Input checks come first, so a mismatch toasts once and skips the rule checks and their
     * toasts.
     */
    fun checkInputValid(): Boolean {
        val result = getPasswordInputs()
        return result.third && checkPasswordRule(result.first)
    }

    /**
     * Newer path: it hashes locally and calls resetPassword directly, so only resetPwdResult and
     * handleResetResult react to it.
     */
    fun submitResetPassword2() {
        val isValid = checkInputValid()
        if (!isValid) {
            return
        }
        LoginUserAction.dispatchAsync("restPwdAction")
        // The reset action is already dispatched before this ticket check, and a missing ticket
        // returns without a toast or loading state.
        val ticket = jumpParam.ticket ?: return
        val pwdMD5 = encryptPassword(passwordTxt1.text.toString())
        loginHost.showLoading()
        loginViewModel.resetPassword(jumpParam.accountId, ticket, pwdMD5)
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. An empty
     * string fails with no toast. Lengths must be from 8 to 20 characters.
     */
    fun checkPasswordRule(pwd: String): Boolean {
        if (TextUtils.isEmpty(pwd)) return false
        if (pwd.length < 8) {
            ToastUtil.showRes(R.string.login_pwd_be_less_than_six)
            return false
        }
        if (pwd.length > 20) {
            ToastUtil.showRes(R.string.login_pwd_be_more_than_20)
            return false
        }
        // rejects passwords made only of digits
        val numberRegex = "\\d{${pwd.length},}"
        // The regex needs at least as many digits as the password has characters, so it matches
        // only all-digit input: "12345678" builds \d{8,} and is rejected, while "abc12345" passes.
        if (Pattern.matches(numberRegex, pwd)) {
            ToastUtil.showRes(R.string.login_pwd_be_only_number)
            return false
        }
        // A non-empty pattern from LoginApi's config takes precedence and decides the result
        // alone, with its own message, so the LoginSupportConfig rule below is then never
        // consulted.
        val initialConfig = LoginApi.loginSupportConfig.accountLoginConfig
        val initialPattern = initialConfig.passwordPattern
        if (initialPattern.isNotEmpty()) {
            val valid = Pattern.matches(initialPattern, pwd)
            if (!valid) {
                ToastUtil.show(initialConfig.passwordPatternMessage)
            }
            return valid
        }
        // The fallback rule applies only when passwordRuleCount is positive; otherwise any
        // password that passed the length and digit checks is accepted.
        val config = LoginSupportConfig.getConfig().accountLoginConfig
        if (config.passwordRuleCount > 0) {
            val rule = config.passwordRule
            val valid = Pattern.matches(rule, pwd)
            if (!valid) {
                ToastUtil.showRes(R.string.login_pwd_be_contain_s)
            }
            return valid
        }
        return true
    }

    fun bindViews(rootView: View) {
        loginActionBtn = rootView.findViewById(R.id.login_action)
        passwordTxt1 = rootView.findViewById(R.id.login_reset_pwd_new1)
        passwordTxt2 = rootView.findViewById(R.id.login_reset_pwd_new2)
        loginPwdShow1 = rootView.findViewById(R.id.login_pwd_show1)
        loginPwdShowIcon1 = rootView.findViewById(R.id.login_pwd_show_icon1)
        loginPwdShow2 = rootView.findViewById(R.id.login_pwd_show2)
        loginPwdShowIcon2 = rootView.findViewById(R.id.login_pwd_show_icon2)
        titleBar = rootView.findViewById(R.id.titleBar)
    }

    fun initActionButton() {
        val buttonListener = View.OnClickListener { v -> onLoginButtonClick(v) }
        actionButtonHelper = VerifyCodeButtonHelper(loginActionBtn, null, "", buttonListener)
    }

    fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again on the next setupView.
        loginViewModel.passwordResult().observe(viewLifecycleOwner) { result: VerifyState -> handleLoginResult(result) }
        loginViewModel.resetPwdResult().observe(viewLifecycleOwner) { result: VerifyState -> handleResetResult(result) }
    }

    /**
     * Loading is hidden first on both outcomes. On failure the error code is appended to the
     * localized message, for example code 3 gives "...(3)".
     */
    private fun handleResetResult(result: VerifyState) {
        loginHost.hideLoading()
        if (result.success) {
            ToastUtil.showRes(R.string.login_reset_pwd_success)
            if (LoginApi.isSkyReady()) {
                // When SkyProcessor is ready, the reset is followed by onKickedOut(0, -1) instead
                // of navigating within the login host.
                SkyProcessor.P().onKickedOut(0, -1)
            } else {
                // The account and returned hash are set only when the arguments carried an
                // account; otherwise the jump to page 5 gets an empty JumpParam.
                val loginParams = JumpParam()
                val account = jumpParam.account
                if (account != null) {
                    loginParams.setPageId(getPageId())
                    loginParams.setPassword(result.passwordMd5)
                    loginParams.setAccount(account)
                }
                loginHost.jumpTo(5, true, loginParams)
            }
        } else {
            ToastUtil.show(LanguageUtil.getString(R.string.login_reset_pwd_fail) + "(" + result.errorCode + ")")
        }
    }

    fun initTitleBar() {
        titleBar.setIconBackOnclickListener { v -> onBackClick(v) }
    }

    fun initPasswordFields() {
        passwordTxt1.transformationMethod = PasswordMaskTransformation()
        passwordTxt1.isLongClickable = false
        passwordTxt2.transformationMethod = PasswordMaskTransformation()
        passwordTxt2.isLongClickable = false
        // The icon tag stores the current visibility as a Boolean and starts false (masked);
        // togglePasswordVisible reads and flips it.
        loginPwdShowIcon1.tag = false
        loginPwdShowIcon2.tag = false
        loginPwdShow1.setOnClickListener { v -> onPwdShow1Click(v) }
        loginPwdShow2.setOnClickListener { v -> onPwdShow2Click(v) }
    }

    private fun onPwdShow1Click(v: View) {
        togglePasswordVisible(passwordTxt1, loginPwdShowIcon1)
    }

    private fun onPwdShow2Click(v: View) {
        togglePasswordVisible(passwordTxt2, loginPwdShowIcon2)
    }

    private fun onBackClick(v: View) {
        loginHost.goBack()
    }

    fun togglePasswordVisible(editText: EditText, iconView: ImageView) {
        // A missing or non-Boolean-typed null tag counts as hidden. For example, tag false gives
        // tag true, the icon activated, and HideReturnsTransformationMethod showing plain text;
        // the next tap restores the mask.
        val isVisible = iconView.tag as Boolean? ?: false
        iconView.tag = !isVisible
        iconView.isActivated = !isVisible
        runCatching {
            editText.transformationMethod = if (!isVisible) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordMaskTransformation()
            }
            // Puts the caret at the end after the transformation change. Any exception from these
            // two calls is swallowed by runCatching, after the tag and icon state were already
            // flipped.
            editText.setSelection(editText.text.length)
        }
    }

    /**
     * Returns both inputs and a validity flag; only the first failing check (empty first, empty
     * second, mismatch) shows a toast. The strings are returned even when invalid.
     */
    fun getPasswordInputs(): Triple<String, String, Boolean> {
        val pwd1 = passwordTxt1.text.toString()
        val pwd2 = passwordTxt2.text.toString()
        if (pwd1.isEmpty()) {
            ToastUtil.showRes(R.string.login_ps_input_new_pwd)
            return Triple(pwd1, pwd2, false)
        }
        if (pwd2.isEmpty()) {
            ToastUtil.showRes(R.string.login_ps_input_new_pwd_again)
            return Triple(pwd1, pwd2, false)
        }
        if (pwd1 != pwd2) {
            ToastUtil.showRes(R.string.login_pwd_not_same_tips)
            return Triple(pwd1, pwd2, false)
        }
        return Triple(pwd1, pwd2, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.login_fragment_reset_pwd_step2, container, false)
    }
}
