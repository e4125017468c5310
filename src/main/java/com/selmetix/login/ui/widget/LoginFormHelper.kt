/*
 * Drives the verification-code login form: it switches between the phone and email inputs by
 * emailMode and checks the account before any send. A send click that passes the account, network
 * and agreement checks posts submitLogin. If SkyProcessor is initialized, submitLogin asks
 * VerifyCodeHelper for a code with codeCallback, whose payload is wrapped in a successful
 * VerifyState and posted to extraResult. The verifyCodeResult observer handles each send outcome,
 * keeps the last success per mode and starts the countdown. Typed accounts are saved to LocalStore
 * as they change and read back by restoreInput.
 */
package com.selmetix.login.ui.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.function.LoginUserAction
import com.selmetix.login.ui.verify.VerifyCodeHelper
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.SkyResourceIds
import app.config.LocalStore
import app.config.ResourceStrings
import app.config.ThreadUtil
import callback.ResultCallback
import common.KeyboardUtil
import common.ToastUtil
import common.VerifyCodeCoordinator
import login.config.DimenUtil
import host.LoginHost
import login.IdRes2
import login.LoginApi
import login.StringRes2
import language.LanguageUtil
import app.login.VerifyState
import verify.VerifyPayload
import java.util.regex.Pattern

/**
 * 登录表单：手机号 / 邮箱切换、验证码输入与发送。
 */
class LoginFormHelper(
    val host: LoginHost,
    private val fragmentType: Int,
    private val fragment: Fragment,
    private val topView: ViewGroup,
    isEmailMode: Boolean,
    private val agreementHelper: AgreementItemHelper?,
) {
    /**
     * Decides which input getAccountText, checkAccount, isValidSendTo and getCurrentSendResult
     * read, and is changed only through setEmailMode.
     */
    private var emailMode: Boolean = isEmailMode
    private val phoneInput: EditText
    private val emailInput: EditText
    private val verifyCodeInput: EditText
    private val sendCodeButton: TextView
    private val accountDeleteButton: View
    private val accountHelper: CountryCodeHelper
    private val phoneInputLayout: View

    /**
     * Last successful send result for each mode, set in onSendCodeResult and null until a send in
     * that mode succeeds.
     */
    private var phoneSendResult: VerifyState? = null
    private var emailSendResult: VerifyState? = null
    /**
     * Set to true by fillPhone and not reset anywhere in this class.
     */
    private var phoneLocked = false

    init {
        verifyCodeInput = topView.findViewById(IdRes2.login_phone_verifycode)
        accountHelper = CountryCodeHelper.create(host, fragment, topView)
        phoneInputLayout = topView.findViewById(IdRes2.login_view_phone_input)
        phoneInput = topView.findViewById(IdRes2.login_phone_account_edit)
        emailInput = topView.findViewById(IdRes2.login_verify_email)
        sendCodeButton = topView.findViewById(IdRes2.login_phone_send_verifycode)
        accountDeleteButton = topView.findViewById(IdRes2.login_pwd_account_delete)

        sendCodeButton.setOnClickListener(View.OnClickListener {
            this.onSendCodeClicked(it)
        })

        // 观察 ViewModel 发送结果
        host.viewModel.verifyCodeResult().observe(fragment.viewLifecycleOwner, Observer { event ->
            onSendCodeResult(event)
        })

        applyThemeStyle()

        phoneInput.setOnTouchListener(View.OnTouchListener { v, event -> onPhoneTouch(v, event) })
        emailInput.setOnTouchListener(View.OnTouchListener { v, event -> onEmailTouch(v, event) })
        accountDeleteButton.setOnClickListener(View.OnClickListener { onClearClicked(it) })
        verifyCodeInput.setOnTouchListener(View.OnTouchListener { v, event -> onVerifyCodeTouch(v, event) })

        // The cast requires the fragment's view to exist as a ViewGroup, so the helper must be
        // created after the view is built.
        VerifyCodeHelper.bindTo(fragment.lifecycle, fragment.view as ViewGroup)
        // Reapplies any countdown already running for this fragmentType, so a recreated view keeps
        // its timer state.
        openVerifyCodeView()
    }

    // ----- 输入 / 切换 -----

    fun setEmailMode(isEmailMode: Boolean) {
        emailMode = isEmailMode
        // Switching mode also clears the code field, because a code sent to the other account type
        // does not apply.
        resetInputs()
    }

    fun isPhoneLocked(): Boolean = phoneLocked

    fun getAccountText(): String = if (emailMode) emailInput.text.trim().toString() else phoneInput.text.trim().toString()

    fun getVerifyCodeText(): String = verifyCodeInput.text.trim().toString()

    fun getCurrentSendResult(): VerifyState? = if (emailMode) emailSendResult else phoneSendResult

    /**
     * Uses postValue, so it may be called from a background thread.
     */
    fun onVerifyCodeTyped(condition: VerifyPayload) {
        val state = VerifyState()
        state.success = true
        state.payload = condition
        host.viewModel.extraResult().postValue(state)
    }

    // ----- 验证码状态 -----

    fun openVerifyCodeView() {
        // Restores existing countdown state, unlike startCountdown, which begins a new countdown
        // after a successful send.
        VerifyCodeCoordinator.restore(
            fragmentType,
            fragment.lifecycle,
            VerifyCodeCoordinator.ButtonConfig(sendCodeButton).apply {
                normalStyle = LoginApi.getVerifyCodeStyle().normalStyle()
                countdownStyle = LoginApi.getVerifyCodeStyle().countdownStyle()
            },
        )
    }

    fun isChinaRegion(): Boolean {
        val sCode = host.viewModel.countryCode.value
        // A null country code matches none of the strings, so the method returns false.
        return "0086" == sCode || "0086" == sCode || "086" == sCode || "86" == sCode
    }

    fun fillEmail(email: String) {
        // Addresses containing "--@" or its full-width form are skipped. Any other address is
        // locked in place and drawn in the hint color.
        if (email.contains("--@") || email.contains("--＠")) return
        emailInput.setText(email)
        emailInput.isEnabled = false
        emailInput.setTextColor(ThemeConfig.hintColor())
    }

    fun fillPhone(phoneNumber: String) {
        // A filled phone hides the area code, so isAccountValid and isValidNumber fall back to the
        // length check for it.
        if (phoneNumber.contains("--")) return
        phoneLocked = true
        accountHelper.hideAreaCode()
        phoneInput.setText(phoneNumber)
        phoneInput.isEnabled = false
        // Masks the displayed number while the stored text stays complete.
        phoneInput.transformationMethod = MiddleHideMethod()
        phoneInput.setTextColor(ThemeConfig.hintColor())
    }

    /** 在 UI 线程注册验证码回调 */
    fun registerCodeListenerOnUi() {
        // submitLogin runs from ThreadUtil.post, so the code request is moved back to the UI
        // thread.
        ThreadUtils.runOnUiThread { registerCodeListener() }
    }

    /** 启动验证码倒计时 */
    fun startCountdown() {
        VerifyCodeCoordinator.start(
            fragmentType,
            fragment.lifecycle,
            VerifyCodeCoordinator.ButtonConfig(sendCodeButton).apply {
                normalStyle = LoginApi.getVerifyCodeStyle().normalStyle()
                countdownStyle = LoginApi.getVerifyCodeStyle().countdownStyle()
            },
        )
        verifyCodeInput.requestFocus()
    }

    fun saveAccount(fragmentType: Int) {
        // Only an enabled field is saved, so a number or address filled in by fillPhone or
        // fillEmail is not stored.
        if (!emailMode && phoneInput.isEnabled) LocalStore.put("login_account", phoneInput.text.toString())
        if (emailMode && emailInput.isEnabled) LocalStore.put("login_account", emailInput.text.toString())
    }

    fun scheduleLogin() {
        ThreadUtil.post { submitLogin() }
    }

    fun isValidSendTo(sendTo: String): Boolean = if (emailMode) isEmailAddress(sendTo) else isValidNumber(sendTo)

    /**
     * The saved text is set before the watcher is added, so restoring it does not write it back
     * again. With an empty field the keyboard opens; a phone longer than 10 characters moves focus
     * to the code input instead.
     */
    fun restoreInput(fragmentType: Int) {
        if (emailMode) {
            val sBuff = LocalStore.get("email_number")
            if (!sBuff.isNullOrEmpty()) emailInput.setText(sBuff)
            emailInput.addTextChangedListener(EmailTextWatcher(emailInput))
            if (StringUtils.isEmpty(emailInput.text)) KeyboardUtil.show(emailInput)
        } else {
            val sBuff = LocalStore.get("phone_number")
            if (!sBuff.isNullOrEmpty()) phoneInput.setText(sBuff)
            phoneInput.addTextChangedListener(PhoneTextWatcher(phoneInput))
            if (StringUtils.isEmpty(phoneInput.text)) KeyboardUtil.show(phoneInput)
            else if (phoneInput.text.length > 10) verifyCodeInput.requestFocus()
        }
    }

    fun isValidVerifyCode(verifyCode: String): Boolean = true

    // ----- 私有 -----

    private fun onPhoneTouch(v: View, event: MotionEvent): Boolean {
        // Returning false leaves the touch to the EditText's own handling, so focus and the cursor
        // still work.
        accountDeleteButton.visibility = View.VISIBLE
        return false
    }

    private fun onEmailTouch(v: View, event: MotionEvent): Boolean {
        accountDeleteButton.visibility = View.VISIBLE
        return false
    }

    private fun onVerifyCodeTouch(v: View, event: MotionEvent): Boolean {
        accountDeleteButton.visibility = View.INVISIBLE
        return false
    }

    private fun onClearClicked(v: View) {
        phoneInput.setText("")
        emailInput.setText("")
        verifyCodeInput.setText("")
    }

    fun resetInputs() {
        if (emailMode) {
            phoneInputLayout.visibility = View.INVISIBLE
            emailInput.visibility = View.VISIBLE
        } else {
            phoneInputLayout.visibility = View.VISIBLE
            emailInput.visibility = View.INVISIBLE
        }
        verifyCodeInput.setText("")
    }

    /**
     * Checks run in order: account format (with a toast), network, then the agreement box if a
     * helper was given. The first failure stops the send.
     */
    private fun onSendCodeClicked(v: View) {
        if (!checkAccount(true)) return
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToastRes(StringRes2.login_no_network)
            return
        }
        val agreementHelper = this.agreementHelper
        if (agreementHelper != null && !agreementHelper.isChecked) {
            ToastUtil.showToast(ResourceStrings.getString2(StringRes2.login_local_mobile_agreement))
            return
        }
        // 读取国家码（结果未使用）
        host.viewModel.countryCode
        scheduleLogin()
    }

    /**
     * Stores the result under result.emailMode rather than the current mode, so a late result
     * lands in the slot of the mode it was sent for.
     */
    private fun onSendCodeResult(result: VerifyState) {
        host.hideLoading()
        if (result.success) {
            LoginUserAction.dispatchAsync("sendSmsSuccess", Pair("fragmentType", fragmentType.toString()))
            saveAccount(fragmentType)
            if (result.emailMode) emailSendResult = result else phoneSendResult = result
            startCountdown()
            ToastUtil.showToastRes(StringRes2.login_send_verifycode_success)
        } else {
            ToastUtil.showToast(result.responseMsg)
        }
    }

    private fun registerCodeListener() {
        VerifyCodeHelper.sendCode(host.activity, codeCallback())
    }

    /**
     * The loading shown here is hidden by onSendCodeResult, by the callback's error, or never when
     * the network error branch is taken.
     */
    private fun submitLogin() {
        host.showLoading()
        if (getAuthType() == 0) {
            registerCodeListenerOnUi()
        } else {
            showNetworkError()
        }
    }

    /**
     * Returns 0 when SkyProcessor is initialized and -1 otherwise, and submitLogin only proceeds
     * on 0.
     */
    fun getAuthType(): Int {
        if (SkyProcessor.isInitialized()) return 0
        return -1
    }

    fun showNetworkError() {
        ToastUtil.showToast(LanguageUtil.getString(SkyResourceIds.network_connection_failed))
    }

    fun applyThemeStyle() {
        emailInput.setTextColor(ThemeConfig.textColor())
        emailInput.setHintTextColor(ThemeConfig.hintColor())
        verifyCodeInput.setTextColor(ThemeConfig.textColor())
        verifyCodeInput.setHintTextColor(ThemeConfig.hintColor())
        phoneInput.setTextColor(ThemeConfig.textColor())
        phoneInput.setHintTextColor(ThemeConfig.hintColor())
        sendCodeButton.setTextColor(ThemeConfig.buttonTextColor())
        emailInput.textSize = DimenUtil.sp(15).toFloat()
        verifyCodeInput.textSize = DimenUtil.sp(16).toFloat()
        phoneInput.textSize = DimenUtil.sp(16).toFloat()
        sendCodeButton.textSize = DimenUtil.sp(16).toFloat()
    }

    /**
     * In the China region with the area code showing, the account must be "1" followed by exactly
     * ten digits, so "10000000000" passes and "+10000000000" fails. Otherwise any text longer than
     * 5 characters passes, such as "123456".
     */
    fun isAccountValid(): Boolean {
        val sAccount = getAccountText()
        if (isChinaRegion() && !accountHelper.isAreaCodeHidden()) {
            return Pattern.compile("^1\\d{10}$").matcher(sAccount).matches()
        }
        return sAccount.length > 5
    }

    fun isValidNumber(number: String): Boolean {
        if (isChinaRegion() && !accountHelper.isAreaCodeHidden()) {
            return Pattern.compile("^1\\d{10}$").matcher(number).matches()
        }
        return number.length > 5
    }

    fun isEmailAddress(sendTo: String): Boolean {
        // Any text with an ASCII or full-width at sign counts, so "a@" passes.
        return sendTo.contains("@") || sendTo.contains("＠")
    }

    fun checkAccount(tips: Boolean): Boolean {
        if (emailMode) {
            val ret = isEmailAddress(getAccountText())
            if (!ret && tips) ToastUtil.showToastRes(StringRes2.login_ps_input_email)
            return ret
        } else {
            val ret = isAccountValid()
            if (!ret && tips) ToastUtil.showToastRes(StringRes2.login_ps_input_phone_number)
            return ret
        }
    }

    /**
     * Saves every change under the key that restoreInput reads for email mode, with input capped
     * by LimitTextWatcher(50).
     */
    class EmailTextWatcher(edit: EditText) : LimitTextWatcher(50, edit) {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            LocalStore.put("email_number", s.toString())
        }
    }

    class PhoneTextWatcher(edit: EditText) : LimitTextWatcher(50, edit) {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            LocalStore.put("phone_number", s.toString())
        }
    }

    fun cancelVerify() {
        // Stops the countdown that startCountdown or openVerifyCodeView started for this
        // fragmentType.
        VerifyCodeCoordinator.cancel(fragmentType)
    }

    /** [VerifyCodeHelper.sendCode] 使用的回调 */
    fun codeCallback(): ResultCallback<VerifyPayload> {
        return object : ResultCallback<VerifyPayload> {
            override fun call(codeCondition: VerifyPayload) {
                onVerifyCodeTyped(codeCondition)
            }

            /**
             * Hides the loading shown by submitLogin, since no send result will follow this error.
             */
            override fun error(code: Int, msg: String) {
                super.error(code, msg)
                host.hideLoading()
            }
        }
    }

    companion object {
        fun create(
            host: LoginHost,
            fragmentType: Int,
            fragment: Fragment,
            topView: ViewGroup,
            isEmailMode: Boolean,
            agreementHelper: AgreementItemHelper?,
        ): LoginFormHelper = LoginFormHelper(host, fragmentType, fragment, topView, isEmailMode, agreementHelper)
    }
}
