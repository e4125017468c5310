/*
 * Runs the login screens' network flows: password, SMS and wx logins, sending and checking SMS or
 * email codes, password reset and binding a wx account to a phone login. Each public action builds
 * a request, passes it to the repository with an anonymous callback, and turns the reply into a
 * LoginState or VerifyState that it posts to one of the EventLiveData streams. Phone numbers are
 * built from the countryCode LiveData, read through normalizedCountryCode and buildFullPhoneNumber
 * or inline rules. Reset runs checkAccountExist, then sendResetPwdCode, then verifyResetPwdCode or
 * verifyMobileCode, then resetPassword, with accountId and ticket carried between steps in the
 * posted VerifyState. Results go out through postValue, so the callbacks may run on any thread.
 */
package com.selmetix.login.ui.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.SkyStrings
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.LoginRepository
import com.selmetix.sky.loginhelper.SkyLoginHelper
import com.selmetix.sky.loginhelper.data.AccountExistResponse
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.loginhelper.data.CheckVerifyCodeResponse
import com.selmetix.sky.loginhelper.data.MobileVerifyModel
import com.selmetix.sky.loginhelper.data.ResetPwdRequest
import com.selmetix.sky.loginhelper.data.ResetPwdSmsMessage
import com.selmetix.sky.loginhelper.data.ResetPwdVerifyRequest
import com.selmetix.sky.loginhelper.data.SendSMSMessage
import com.selmetix.sky.loginhelper.data.SmsMessage28236
import com.selmetix.sky.loginhelper.data.wx.ThirdResponse
import com.selmetix.sky.loginhelper.data.wx.WxBindingRequest
import com.selmetix.sky.protocol.processor.IRequestCall
import captcha.CaptchaCondition
import app.config.LocalStore
import app.config.ResourceStrings
import device.DeviceUtils
import environment.AppEnvironment
import host.LoginHost
import language.LanguageUtil
import livedata.EventLiveData
import logging.LogUtil
import login.LoginApi
import login.StringRes2
import app.login2.LoginCallback
import app.login2.LoginTrace
import app.login.LoginState
import app.login.VerifyState
import java.util.HashMap

/**
 * Holds no network state of its own besides host; every request goes through the repository given
 * here, and every outcome leaves only through the LiveData streams below.
 */
class LoginViewModel(loginRepository: LoginRepository) : ViewModel() {

    /**
     * Private, but the companion's getRepository hands the same instance out to callers that only
     * hold a LoginViewModel.
     */
    private val repository = loginRepository

    companion object {
        @JvmStatic
        fun getRepository(model: LoginViewModel): LoginRepository {
            return model.repository
        }

        /**
         * Forwards to sendResetPwdCode unchanged, so data must come from a checkAccountExist reply
         * whose code was 0 and must hold at least one ticket.
         */
        @JvmStatic
        fun onAccountExist(
            model: LoginViewModel,
            isEmailMode: Boolean,
            sendTo: String,
            isFromAuthData: Boolean,
            condition: CaptchaCondition?,
            data: AccountExistResponse,
        ) {
            model.sendResetPwdCode(isEmailMode, sendTo, isFromAuthData, condition, data)
        }
    }

    /**
     * Send types: 1 means SMS and 2 means email. They fill SmsMessage28236.sendType,
     * ResetPwdSmsMessage.sendVerifyType and ResetPwdVerifyRequest.verifyType alike.
     */
    val smsSendType = 1
    val emailSendType = 2

    val navigationEvent = EventLiveData<Pair<Int, Bundle?>>()
    /**
     * Final outcome of every login path. Its loginType is 5 for password, 1 for SMS (including a
     * failed SMS step of the wx-plus-SMS path) and 20 for the wx paths.
     */
    val loginResult = EventLiveData<LoginState>()
    /**
     * Starts from the stored "country_code" or "0086". The value may carry "+", "00" or "0"
     * prefixes, so readers go through isChinaMainland or normalizedCountryCode rather than using
     * it raw.
     */
    val countryCode = MutableLiveData(LocalStore.getString("country_code") ?: "0086")
    /**
     * These streams are private and handed out through the accessor functions below;
     * verifyCodeResult collects code-send and account-check results, and resetPwdVerifyResult
     * collects code checks.
     */
    private val verifyCodeResult = EventLiveData<VerifyState>()
    private val resetPwdVerifyResult = EventLiveData<VerifyState>()
    private val resetPwdResult = EventLiveData<VerifyState>()
    private val thirdBindResult = EventLiveData<VerifyState>()
    private val passwordResult = EventLiveData<VerifyState>()
    private val extraResult = EventLiveData<VerifyState>()
    private val otherResult = EventLiveData<VerifyState>()
    /**
     * Set by setHost and dropped in onCleared so the ViewModel stops referencing the host once it
     * is cleared.
     */
    private var host: LoginHost? = null

    fun verifyCodeResult(): EventLiveData<VerifyState> {
        return verifyCodeResult
    }

    fun resetPwdVerifyResult(): EventLiveData<VerifyState> {
        return resetPwdVerifyResult
    }

    fun extraResult(): EventLiveData<VerifyState> {
        return extraResult
    }

    fun thirdBindResult(): EventLiveData<VerifyState> {
        return thirdBindResult
    }

    fun passwordResult(): EventLiveData<VerifyState> {
        return passwordResult
    }

    fun resetPwdResult(): EventLiveData<VerifyState> {
        return resetPwdResult
    }

    fun getHost(): LoginHost? {
        return host
    }

    /**
     * Compares the raw value, so only the spellings "0086", "086" and "86" count as mainland; a
     * prefixed form such as "+86" gives false even though normalizedCountryCode would turn it into
     * "86".
     */
    val isChinaMainland: Boolean
        get() {
            val code = countryCode.value ?: "0086"
            return "0086" == code || "086" == code || "86" == code
        }

    /**
     * True for an 11-character number starting with "1" unless the raw country code is exactly
     * "1". For example, "13800000000" with "0086" gives true, and with "1" gives false.
     * StringUtils.equals tolerates a null value.
     */
    fun isChinesePhoneNumber(sendTo: String): Boolean {
        return sendTo.startsWith("1") && sendTo.length == 11 && !StringUtils.equals(
            countryCode.value,
            "1"
        )
    }

    /**
     * Password login: posts a loginType 5 LoginState with rememberMe false on success, or an error
     * code and mapped message on failure.
     */
    fun loginWithPassword(
        inputPhoneNumber: String,
        passwordMd5: String,
        otherParam: Map<String, String>
    ) {
        // With the config flag on and a non-mainland code, the account gets the country digits
        // glued on. For example, "+44" and "7700900" give account "447700900"; the normalized code
        // is sent separately as well.
        val code = normalizedCountryCode
        var account = inputPhoneNumber
        if (LoginApi.loginSupportConfig.accountLoginConfig.isAppendAreaCode() && !isChinaMainland) {
            account = code + inputPhoneNumber
        }
        // kept for the device check page (100), which sends this login again once the device is verified
        SkyProcessor.getInstance().getParamStore().put(param.BindParam::class.java, param.BindParam(5, account, passwordMd5))
        // The account stored in the param store above must already be final, so it is computed
        // before this call and both use the same string.
        repository.loginByPassword(
            code,
            account,
            passwordMd5,
            otherParam,
            object : LoginCallback {
                override fun onLoginSuccess(authData: AuthData?) {
                    // A reply without authData or without a sessionId is treated as failure with
                    // code -1 and an empty message, since no token could be stored.
                    if (authData == null || authData.sessionId == null) {
                        loginResult.postValue(LoginState().apply {
                            setLoginType(5)
                            setSuccess(false)
                            setErrorCode(-1)
                            setMessage("")
                        })
                    } else {
                        loginResult.postValue(LoginState().apply {
                            setLoginType(5)
                            setSuccess(true)
                            setAuthData(authData)
                            setRememberMe(false)
                            setToken(authData.sessionId)
                        })
                    }
                }

                // The error text comes from LoginRepository.getLoginErrorMessage with login type
                // 5, matching the loginType set on the state.
                override fun onError(errorCode: Int) {
                    loginResult.postValue(LoginState().apply {
                        setLoginType(5)
                        setSuccess(false)
                        setErrorCode(errorCode)
                        setMessage(LoginRepository.getLoginErrorMessage(5, errorCode))
                    })
                }
            })
    }

    /** The open session's id (empty without one), that a password reset started here carries. */
    fun getSessionToken(): String = SkyProcessor.getInstance().sessionId ?: ""

    /**
     * Not read anywhere in this class except getHost.
     */
    fun setHost(host: LoginHost) {
        this.host = host
    }

    /**
     * Sends a code with type "02" through the SmsMessage28236 request; the result, success or not,
     * arrives on verifyCodeResult carrying the original unprefixed phoneOrEmail.
     */
    fun sendVerifyCode(
        isEmailMode: Boolean,
        phoneOrEmail: String,
        isFromAuthData: Boolean,
        verifyCondition: CaptchaCondition?,
        firstUserType: String?,
    ) {
        val smsMessage = SmsMessage28236()
        smsMessage.verifyCodeType = "02"
        smsMessage.verifyCodeLength = LoginApi.getSmsCustomConfig().getVerifyCodeLength()
        if (isEmailMode) {
            smsMessage.sendType = emailSendType
            // LanguageUtil.localize picks the Chinese or English template name from the SMS
            // config, so the template follows the app language.
            smsMessage.templateCode = LanguageUtil.localize(
                LoginApi.getSmsCustomConfig().getEmailTypeCn(),
                LoginApi.getSmsCustomConfig().getEmailTypeEn()
            )
        } else {
            smsMessage.sendType = smsSendType
            smsMessage.templateCode = LanguageUtil.localize(
                LoginApi.getSmsCustomConfig().getSmsTypeCn(),
                LoginApi.getSmsCustomConfig().getSmsTypeEn()
            )
        }
        // Email, mainland and "00"-prefixed input pass through unchanged; other numbers get an
        // "00"+country prefix (see buildFullPhoneNumber).
        val sendToMobile = buildFullPhoneNumber(
            isEmailMode,
            phoneOrEmail,
            isFromAuthData
        )
        smsMessage.sendTo = sendToMobile
        // A caller-supplied firstUserType overrides the configured terminal type.
        smsMessage.terminalType = firstUserType ?: SkyInitApi.getConfig().getTerminalType()
        smsMessage.templateParams = "{}"
        // Captcha data is split: the result token travels inside the message, while the ticket
        // goes to the repository as a separate argument; both are null without a condition.
        smsMessage.captchaParams = if (verifyCondition != null) verifyCondition.getResultToken() else null
        // The current user id is attached as text, so a code requested while signed in is tied to
        // that user.
        smsMessage.setExtraUserId(SkyProcessor.getInstance().getUserId().toString())
        repository.sendVerifyCode(smsMessage, if (verifyCondition != null) verifyCondition.getTicket() else null,
            object : IRequestCall<Any> {
                // The repository hands back a boxed number; it is narrowed to Short and routed to
                // the overload below. A reply that is not a Number would throw ClassCastException
                // here.
                override fun call(data: Any) {
                    call((data as Number).toShort())
                }

                fun call(retCode: Short) {
                    // In this message type 1 means sent; any other value is a failure whose number
                    // becomes the error code.
                    if (retCode.toInt() == 1) {
                        verifyCodeResult.postValue(VerifyState().apply {
                            setSuccess(true)
                            setErrorCode(0)
                            setEmailMode(isEmailMode)
                            setSendTo(phoneOrEmail)
                            setMessage(ResourceStrings.getString2(StringRes2.login_sms_send_success))
                        })
                    } else {
                        // The failure log records the number, the server's text for the code and
                        // the captcha token, to trace why the send was refused.
                        LoginTrace.logInfo(
                            "新设备验证失败: phone=" + phoneOrEmail + " " +
                                "errorCode=" + retCode + " msg=" +
                                SkyLoginHelper.getRetCodeMessage(retCode.toInt()) + " resultToken=" +
                                if (verifyCondition == null) null else verifyCondition.getResultToken()
                        )
                        verifyCodeResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setErrorCode(retCode.toInt())
                            setEmailMode(isEmailMode)
                            setSendTo(phoneOrEmail)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_send_sms_or_email_verifycode_fail
                                )
                            )
                        })
                    }
                }

                // Transport failures always post -9999 rather than the errorCode passed in, with
                // the generic send-failed message.
                override fun error(errorCode: Int, serialNum: Int) {
                    verifyCodeResult.postValue(VerifyState().apply {
                        setSuccess(false)
                        setErrorCode(-9999)
                        setEmailMode(isEmailMode)
                        setSendTo(phoneOrEmail)
                        setMessage(
                            ResourceStrings.getString2(
                                StringRes2.login_send_sms_or_email_verifycode_fail
                            )
                        )
                    })
                }
            })
    }

    /**
     * SMS-login code send with two wire formats chosen by enable28236: the SmsMessage28236 request
     * with type "00", or the older SendSMSMessage key/value form. Both post to verifyCodeResult
     * with sendTo set to the raw mobile.
     */
    fun sendSmsLoginCode(
        mobile: String,
        isFromAuthData: Boolean,
        captchaParams: CaptchaCondition, firstUserType: String?
    ) {
        val loginApi = LoginApi
        if (loginApi.getSmsCustomConfig().enable28236) {
            val smsMessage = SmsMessage28236()
            smsMessage.verifyCodeType = "00"
            smsMessage.verifyCodeLength = loginApi.getSmsCustomConfig().getVerifyCodeLength()
            smsMessage.sendType = smsSendType
            // isFromAuthData is forced false, so a non-mainland number without "00" always gets
            // "00"+country prepended here.
            smsMessage.sendTo = buildFullPhoneNumber(
                false,
                mobile,
                isFromAuthData
            )
            // getTerminalType(1) is used here, whereas sendVerifyCode and sendResetPwdCode call
            // the no-argument form.
            val terminalType = firstUserType ?: SkyInitApi.getConfig().getTerminalType(1)
            smsMessage.terminalType = terminalType
            LogUtil.log("短信登录发验证码 terminalType: " + terminalType)
            smsMessage.templateCode = LanguageUtil.localize(
                loginApi.getSmsCustomConfig().getSmsTypeCn(),
                loginApi.getSmsCustomConfig().getSmsTypeEn()
            )
            // This path asks for the "{verifycode}" template parameter, while the other
            // SmsMessage28236 sends pass "{}".
            smsMessage.templateParams = "{verifycode}"
            smsMessage.captchaParams =
                captchaParams.getResultToken()
            val condationTicket = captchaParams.getTicket()
            repository.sendVerifyCode(smsMessage, condationTicket,
                object : IRequestCall<Any> {
                    override fun call(data: Any) {
                        call((data as Number).toShort())
                    }

                    fun call(code: Short) {
                        // As in sendVerifyCode, 1 means sent for this message type. Success here
                        // carries only sendTo, with no message text.
                        if (code.toInt() == 1) {
                            verifyCodeResult.postValue(VerifyState().apply {
                                setSendTo(mobile)
                                setSuccess(true)
                            })
                        } else {
                            LoginTrace.logInfo(
                                "发送验证码: phone=" + smsMessage.sendTo + " " +
                                    "errorCode=" + code + " msg=" +
                                    SkyLoginHelper.getRetCodeMessage(code.toInt()) + " resultToken=" + captchaParams.getResultToken()
                            )
                            verifyCodeResult.postValue(VerifyState().apply {
                                setSuccess(false)
                                setErrorCode(code.toInt())
                                setMessage(
                                    ResourceStrings.getString2(
                                        StringRes2.login_send_sms_or_email_verifycode_fail
                                    )
                                )
                                setSendTo(mobile)
                            })
                        }
                    }

                    // Unlike sendVerifyCode, the transport errorCode is passed through unchanged.
                    override fun error(errorCode: Int, serialNum: Int) {
                        verifyCodeResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setErrorCode(errorCode)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_send_sms_or_email_verifycode_fail
                                )
                            )
                            setSendTo(mobile)
                        })
                    }
                })
        } else {
            // Legacy form: the normalized country code and the unprefixed mobile travel in
            // separate fields. For example, "+44" and "7700900" give intAreaCode "44" and sendTo
            // "7700900".
            val message = SendSMSMessage()
            val countryCode = normalizedCountryCode
            message.intAreaCode = countryCode
            message.sendTo = mobile
            message.terminalType = firstUserType ?: SkyInitApi.getConfig().getTerminalType(1)
            message.verifyCodeLength = loginApi.getSmsCustomConfig().getVerifyCodeLength()
            // keys and values are parallel arrays and must stay the same length and order. The
            // captchaParams pair is added only when the token is non-empty; TextUtils.isEmpty also
            // treats null as empty.
            if (TextUtils.isEmpty(captchaParams.getResultToken())) {
                message.keys = arrayOf("templatecode", "content")
                message.values = arrayOf<String?>(
                    LanguageUtil.localize(
                        loginApi.getSmsCustomConfig().getSmsTypeCn(),
                        loginApi.getSmsCustomConfig().getSmsTypeEn()
                    ),
                    LanguageUtil.localize(
                        loginApi.getSmsCustomConfig().getSmsLoginContentCn(),
                        loginApi.getSmsCustomConfig().getSmsLoginContentEn()
                    )
                )
            } else {
                message.keys = arrayOf("templatecode", "content", "captchaParams")
                message.values = arrayOf<String?>(
                    LanguageUtil.localize(
                        loginApi.getSmsCustomConfig().getSmsTypeCn(),
                        loginApi.getSmsCustomConfig().getSmsTypeEn()
                    ),
                    LanguageUtil.localize(
                        loginApi.getSmsCustomConfig().getSmsLoginContentCn(),
                        loginApi.getSmsCustomConfig().getSmsLoginContentEn()
                    ),
                    captchaParams.getResultToken()
                )
            }
            repository.sendSms(message, object : IRequestCall<Any> {
                override fun call(data: Any) {
                    call((data as Number).toShort())
                }

                fun call(code: Short) {
                    // In the legacy reply 0 means sent, the opposite convention to the
                    // SmsMessage28236 branch above where 1 means sent.
                    if (code.toInt() == 0) {
                        verifyCodeResult.postValue(VerifyState().apply {
                            setSendTo(mobile)
                            setSuccess(true)
                        })
                    } else {
                        verifyCodeResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setErrorCode(code.toInt())
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_send_sms_or_email_verifycode_fail
                                )
                            )
                            setSendTo(mobile)
                        })
                    }
                }

                // Transport failures on this path post an empty message, not the send-failed
                // string used elsewhere.
                override fun error(errorCode: Int, serialNum: Int) {
                    verifyCodeResult.postValue(VerifyState().apply {
                        setSuccess(false)
                        setErrorCode(errorCode)
                        setMessage("")
                        setSendTo(mobile)
                    })
                }
            })
        }
    }

    /**
     * Sends the password-reset code to an account already found by checkAccountExist.
     * match.tickets must hold at least one entry, because index 0 is read in both branches. The
     * success state carries accountId and ticket so the next step (verifyResetPwdCode, then
     * resetPassword) can use them.
     */
    fun sendResetPwdCode(
        isEmailMode: Boolean,
        sendTo: String,
        isFromAuthData: Boolean,
        condition: CaptchaCondition?,
        match: AccountExistResponse
    ) {
        val loginApi = LoginApi
        val isOpen = loginApi.getSmsCustomConfig().enable28236
        if (isOpen) {
            val smsMessage = SmsMessage28236()
            // Code type "03" marks a reset code. The reset templates come straight from config
            // without LanguageUtil.localize, unlike sendVerifyCode.
            smsMessage.verifyCodeType = "03"
            smsMessage.verifyCodeLength = loginApi.getSmsCustomConfig().getVerifyCodeLength()
            if (isEmailMode) {
                smsMessage.sendType = emailSendType
                smsMessage.templateCode = loginApi.getSmsCustomConfig().restPasswordEmailType
            } else {
                smsMessage.sendType = smsSendType
                smsMessage.templateCode = loginApi.getSmsCustomConfig().restPasswordSmsType
            }
            val sendToMobile = buildFullPhoneNumber(isEmailMode, sendTo, isFromAuthData)
            smsMessage.sendTo = sendToMobile
            // This send always uses the configured terminal type; there is no firstUserType
            // override here.
            smsMessage.terminalType = SkyInitApi.getConfig().getTerminalType()
            smsMessage.templateParams = "{}"
            smsMessage.captchaParams =
                if (condition != null) condition.getResultToken() else null
            // Ties the send to the found account: its id as text plus its first ticket.
            smsMessage.setExtraTicket(
                match.accountId.toString(),
                match.tickets.get(0)
            )
            val condationTicket = if (condition != null) condition.getTicket() else null
            repository.sendVerifyCode(
                smsMessage,
                condationTicket,
                object : IRequestCall<Any> {
                    override fun call(data: Any) {
                        call((data as Number).toShort())
                    }

                    fun call(code: Short) {
                        // Success copies accountId and the first ticket into the state; the screen
                        // needs both for the verify and reset requests.
                        if (code.toInt() == 1) {
                            verifyCodeResult.postValue(VerifyState().apply {
                                setSuccess(true)
                                setErrorCode(0)
                                setEmailMode(isEmailMode)
                                setSendTo(sendTo)
                                setAccountId(match.accountId)
                                setTicket(match.tickets.get(0))
                                setMessage(
                                    ResourceStrings.getString2(
                                        StringRes2.login_sms_send_success
                                    )
                                )
                            })
                        } else {
                            LoginTrace.logInfo(
                                "重置密码短信: phone=" + smsMessage.sendTo + " " +
                                    "errorCode=" + code + " msg=" +
                                    SkyLoginHelper.getRetCodeMessage(code.toInt()) + " resultToken=" +
                                    if (condition == null) null else condition.getResultToken()
                            )
                            verifyCodeResult.postValue(VerifyState().apply {
                                setSuccess(false)
                                setEmailMode(isEmailMode)
                                setSendTo(sendTo)
                                setErrorCode(code.toInt())
                                setMessage(
                                    ResourceStrings.getString2(
                                        StringRes2.login_send_sms_or_email_verifycode_fail
                                    )
                                )
                            })
                        }
                    }

                    override fun error(errorCode: Int, serialNum: Int) {
                        verifyCodeResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setEmailMode(isEmailMode)
                            setSendTo(sendTo)
                            setErrorCode(errorCode)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_send_sms_or_email_verifycode_fail
                                )
                            )
                        })
                    }
                })
        } else {
            // Legacy reset path: identifies the account by id and pairs its first ticket with the
            // captcha token, or "" without a condition, instead of sending to an address.
            val message = ResetPwdSmsMessage()
            message.accountId = match.accountId
            message.setVerifyTicket(
                match.tickets.get(0),
                condition?.getResultToken() ?: ""
            )
            message.sendVerifyType = if (isEmailMode) emailSendType else smsSendType
            repository.sendResetPwdSms(
                message,
                object : IRequestCall<BaseResponse> {
                    // Here response.code 0 means sent. The ticket reported back is read from the
                    // message itself through getTicket.
                    override fun call(response: BaseResponse) {
                        if (response.code == 0) {
                            verifyCodeResult.postValue(VerifyState().apply {
                                setSuccess(true)
                                setErrorCode(0)
                                setEmailMode(isEmailMode)
                                setSendTo(sendTo)
                                setAccountId(message.accountId)
                                setTicket(message.getTicket())
                                setMessage(
                                    ResourceStrings.getString2(
                                        StringRes2.login_sms_send_success
                                    )
                                )
                            })
                        } else {
                            verifyCodeResult.postValue(VerifyState().apply {
                                setSuccess(false)
                                setEmailMode(isEmailMode)
                                setSendTo(sendTo)
                                setErrorCode(response.code)
                                setMessage(
                                    ResourceStrings.getString2(
                                        StringRes2.login_send_sms_or_email_verifycode_fail
                                    )
                                )
                            })
                        }
                    }

                    override fun error(errorCode: Int, serialNum: Int) {
                        verifyCodeResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setEmailMode(isEmailMode)
                            setSendTo(sendTo)
                            setErrorCode(errorCode)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_send_sms_or_email_verifycode_fail
                                )
                            )
                        })
                    }
                })
        }
    }

    /**
     * SMS login: the normalized country code and the bare phoneNumber go to the repository
     * separately. Success posts loginType 1 with rememberMe true, unlike password login.
     */
    fun loginWithSms(
        phoneNumber: String,
        verifyCode: String,
        otherParam: Map<String, String>,
    ) {
        val countryCode = normalizedCountryCode
        val result = object : LoginCallback {
            override fun onLoginSuccess(authData: AuthData?) {
                if (authData == null || authData.sessionId == null) {
                    loginResult.postValue(LoginState().apply {
                        setLoginType(1)
                        setSuccess(false)
                        setErrorCode(-1)
                        // getErrorCode() runs after setErrorCode(-1) in the same apply block, so
                        // the message is the text for -1; swapping these lines would change the
                        // text.
                        setMessage(LoginRepository.getLoginErrorMessage(1, getErrorCode()))
                    })
                } else {
                    loginResult.postValue(LoginState().apply {
                        setLoginType(1)
                        setSuccess(true)
                        setAuthData(authData)
                        setRememberMe(true)
                        setToken(authData.sessionId)
                    })
                }
            }

            override fun onError(errorCode: Int) {
                loginResult.postValue(LoginState().apply {
                    setLoginType(1)
                    setSuccess(false)
                    setErrorCode(errorCode)
                    setMessage(LoginRepository.getLoginErrorMessage(1, errorCode))
                })
            }
        }
        repository.loginBySms(countryCode, verifyCode, phoneNumber, otherParam, result)
    }

    fun verifyMobileCode(
        isEmailMode: Boolean,
        phoneOrEmail: String,
        isFromAuthData: Boolean,
        verifyCode: String,
    ) {
        // Unlike buildFullPhoneNumber, no "00" is added here. With "+44" and "7700900" the server
        // gets "447700900". Email, mainland, "00"-prefixed input and numbers from auth data, which
        // already carry their country digits, are sent unchanged.
        val mobile = if (isEmailMode || isChinaMainland || phoneOrEmail.startsWith(
                "00"
            ) || isFromAuthData
        ) phoneOrEmail else normalizedCountryCode + phoneOrEmail
        // Replies go to resetPwdVerifyResult, not verifyCodeResult; retCode 1 means the code
        // matched.
        repository.checkVerifyCode(
            mobile,
            verifyCode,
            object : IRequestCall<MobileVerifyModel> {
                override fun call(t: MobileVerifyModel) {
                    if (t.retCode == 1) {
                        resetPwdVerifyResult.postValue(VerifyState().apply {
                            setSuccess(true)
                            setErrorCode(0)
                            setEmailMode(isEmailMode)
                            setSendTo(phoneOrEmail)
                            setMessage("")
                        })
                    } else {
                        resetPwdVerifyResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setErrorCode(t.retCode)
                            setEmailMode(isEmailMode)
                            setSendTo(phoneOrEmail)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_reset_pwd_verify_fail
                                )
                            )
                        })
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    resetPwdVerifyResult.postValue(VerifyState().apply {
                        setSuccess(false)
                        setErrorCode(errorCode)
                        setEmailMode(isEmailMode)
                        setSendTo(phoneOrEmail)
                        setMessage(
                            ResourceStrings.getString2(
                                StringRes2.login_reset_pwd_verify_fail
                            )
                        )
                    })
                }
            })
    }

    /**
     * Final reset step: sends the account id, the ticket from the verify step and the MD5
     * password. Success echoes pwdMd5 back on resetPwdResult so the screen can reuse it without
     * keeping its own copy.
     */
    fun resetPassword(accountId: Long, ticket: String, pwdMd5: String) {
        val resetPasswordRequest = ResetPwdRequest()
        resetPasswordRequest.accountId = accountId
        resetPasswordRequest.ticket = ticket
        resetPasswordRequest.password = pwdMd5
        repository.resetPassword(
            resetPasswordRequest,
            object : IRequestCall<BaseResponse> {
                override fun call(response: BaseResponse) {
                    // Logs the server's code and message for every reply, successful or not.
                    LogUtil.log("重置密码 res= " + response.code + ", msg=" + response.message)
                    if (response.code == 0) {
                        resetPwdResult.postValue(VerifyState().apply {
                            setSuccess(true)
                            setPassword(pwdMd5)
                        })
                    } else {
                        resetPwdResult.postValue(VerifyState().apply {
                            setErrorCode(response.code)
                            setSuccess(false)
                        })
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    resetPwdResult.postValue(VerifyState().apply {
                        setErrorCode(errorCode)
                        setSuccess(false)
                    })
                }
            })
    }

    /**
     * Checks a reset code for accountId. Code 0 posts success with a ticket for resetPassword; 1
     * means the code was wrong; any other code gets the generic verify-failed text.
     */
    fun verifyResetPwdCode(isEmailMode: Boolean, accountId: Long, verifyCode: String) {
        val verifyRequest = ResetPwdVerifyRequest()
        verifyRequest.accountId = accountId
        verifyRequest.verifyCode = verifyCode
        verifyRequest.verifyType = if (isEmailMode) emailSendType else smsSendType
        repository.verifyResetPwdCode(
            verifyRequest,
            object : IRequestCall<CheckVerifyCodeResponse> {
                override fun call(response: CheckVerifyCodeResponse) {
                    when (response.code) {
                        0 -> resetPwdVerifyResult.postValue(VerifyState().apply {
                            setSuccess(true)
                            setErrorCode(0)
                            setEmailMode(isEmailMode)
                            setAccountId(accountId)
                            // Prefers pwdTicket and falls back to skyTicket when pwdTicket is null
                            // or empty.
                            setTicket(
                                if (!TextUtils.isEmpty(response.pwdTicket)) response.pwdTicket else response.skyTicket
                            )
                            setMessage("")
                        })

                        1 -> resetPwdVerifyResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setEmailMode(isEmailMode)
                            setErrorCode(response.code)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_reset_code_wrong
                                )
                            )
                        })

                        else -> resetPwdVerifyResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setEmailMode(isEmailMode)
                            setErrorCode(response.code)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_reset_pwd_verify_fail
                                )
                            )
                        })
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    resetPwdVerifyResult.postValue(VerifyState().apply {
                        setSuccess(false)
                        setEmailMode(isEmailMode)
                        setErrorCode(errorCode)
                        setMessage(
                            ResourceStrings.getString2(
                                StringRes2.login_reset_pwd_verify_fail
                            )
                        )
                    })
                }
            })
    }

    /**
     * Looks up the account before a reset send; code 0 goes on to sendResetPwdCode through
     * onAccountExist, 2 means no such account, and any other code or transport error is a send
     * failure on verifyCodeResult.
     */
    fun checkAccountExist(
        isEmailMode: Boolean,
        sendTo: String,
        isLockPhone: Boolean,
        condition: CaptchaCondition?,
        firstUserType: String?
    ) {
        val phoneOrEmail: String
        // Worked example with countryCode "+44" and sendTo "7700900": the old account format gives
        // "44:7700900". In the new format, isLockPhone gives "007700900", and otherwise the
        // normalized "44" has no "00" and gives "00447700900". The contains check looks anywhere
        // in the code, not only at its start.
        if (isEmailMode || isChinaMainland || sendTo.startsWith("00")) {
            phoneOrEmail = sendTo
        } else {
            if (!AppEnvironment.getInstance().isNewAccountFormat()) {
                phoneOrEmail = "$normalizedCountryCode:$sendTo"
            } else if (isLockPhone) {
                phoneOrEmail = "00$sendTo"
            } else if (!normalizedCountryCode.contains("00")) {
                phoneOrEmail = "00" + normalizedCountryCode + sendTo
            } else {
                phoneOrEmail = normalizedCountryCode + sendTo
            }
        }
        repository.checkAccountExist(
            phoneOrEmail,
            firstUserType,
            object : IRequestCall<AccountExistResponse> {
                override fun call(data: AccountExistResponse) {
                    when (data.code) {
                        // isLockPhone is passed on as isFromAuthData, so a locked phone is treated
                        // as already carrying its country digits when the reset code is sent.
                        0 -> onAccountExist(
                            this@LoginViewModel,
                            isEmailMode,
                            sendTo,
                            isLockPhone,
                            condition,
                            data
                        )

                        2 -> verifyCodeResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setEmailMode(isEmailMode)
                            setErrorCode(data.code)
                            setSendTo(sendTo)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_phone_not_exist
                                )
                            )
                        })

                        else -> {
                            // Logs the unexpected code before posting the generic failure.
                            LogUtil.log("账号验证错误码 code=" + data.code)
                            verifyCodeResult.postValue(VerifyState().apply {
                                setSuccess(false)
                                setEmailMode(isEmailMode)
                                setSendTo(sendTo)
                                setErrorCode(data.code)
                                setMessage(
                                    ResourceStrings.getString2(
                                        StringRes2.login_send_sms_or_email_verifycode_fail
                                    )
                                )
                            })
                        }
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    verifyCodeResult.postValue(VerifyState().apply {
                        setSuccess(false)
                        setEmailMode(isEmailMode)
                        setSendTo(sendTo)
                        setErrorCode(errorCode)
                        setMessage(
                            ResourceStrings.getString2(
                                StringRes2.login_send_sms_or_email_verifycode_fail
                            )
                        )
                    })
                }
            })
    }

    /**
     * wx login by app id and auth code. retCode 2 posts a thirdBindResult carrying thirdCode, so
     * the screen can bind a phone and later call loginWithWechatSms. Any other non-zero code
     * fails, and 0 with a token goes on to loginByToken.
     */
    fun loginWithWechat(wxAppId: String, thirdCode: String) {
        repository.wxLogin(
            wxAppId,
            thirdCode,
            object : IRequestCall<ThirdResponse> {
                override fun call(info: ThirdResponse) {
                    if (info.retCode == 2) {
                        thirdBindResult.postValue(VerifyState().apply {
                            setSuccess(false)
                            setThirdCode(thirdCode)
                            setErrorCode(2)
                            setMessage(
                                ResourceStrings.getString2(
                                    StringRes2.login_after_bing_phone_number
                                )
                            )
                        })
                    } else if (info.retCode != 0) {
                        loginResult.postValue(LoginState().apply {
                            setLoginType(20)
                            setSuccess(false)
                            setErrorCode(info.retCode)
                            setMessage(LoginRepository.getWxRetCodeMessage(getErrorCode()))
                        })
                    } else {
                        val thirdAuthInfo = info.getRetValue()
                        // A zero retCode without a token is still a failure, reported as -1.
                        if (thirdAuthInfo?.token == null) {
                            loginResult.postValue(LoginState().apply {
                                setLoginType(20)
                                setSuccess(false)
                                setErrorCode(-1)
                                setMessage(LoginRepository.getWxErrorMessage(getErrorCode()))
                            })
                        } else {
                            // Uses the same repository as every other call; loginByToken gets the
                            // wx token, the windUserId as text, an empty third argument and an
                            // empty parameter map.
                            getRepository(this@LoginViewModel).loginByToken(
                                thirdAuthInfo.token ?: "",
                                thirdAuthInfo.windUserId.toString(),
                                "",
                                HashMap<String, String>(),
                                object : LoginCallback {
                                    override fun onLoginSuccess(authData: AuthData?) {
                                        // On success the state's token is the sessionId from the
                                        // wx reply, not from authData, and the wx auth info is
                                        // attached for the screen.
                                        if (authData == null) {
                                            loginResult.postValue(LoginState().apply {
                                                setLoginType(20)
                                                setSuccess(false)
                                                setErrorCode(-1)
                                                setMessage("")
                                            })
                                        } else {
                                            loginResult.postValue(LoginState().apply {
                                                setLoginType(20)
                                                setSuccess(true)
                                                setRememberMe(false)
                                                setThirdAuthInfo(info.getRetValue())
                                                setToken(info.getRetValue()?.sessionId ?: "")
                                            })
                                        }
                                    }

                                    override fun onError(errorCode: Int) {
                                        loginResult.postValue(LoginState().apply {
                                            setLoginType(20)
                                            setSuccess(false)
                                            setErrorCode(errorCode)
                                            // Token-login errors are mapped with login type 3,
                                            // while the state's own loginType stays 20.
                                            setMessage(LoginRepository.getLoginErrorMessage(3, errorCode))
                                        })
                                    }
                                })
                        }
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    loginResult.postValue(LoginState().apply {
                        setLoginType(20)
                        setSuccess(false)
                        setErrorCode(errorCode)
                        setMessage(LoginRepository.getWxErrorMessage(errorCode))
                    })
                }
            })
    }

    /**
     * Binds a wx account to the session from a finished SMS login: the sessionId is sent as
     * authLoginName and the numeric AccountID as authPwd, with authType 2. Results are posted as
     * loginType 20.
     */
    fun bindWechatAccount(appId: String, wxCode: String, authData: AuthData) {
        val repo = repository
        val param = WxBindingRequest()
        param.appId = appId
        param.code = wxCode
        param.authLoginName = authData.sessionId
        param.authPwd = authData.AccountID.toString()
        // blankj's NetworkUtils.getIPAddress(true) returns the device's IPv4 address.
        param.fromIp = NetworkUtils.getIPAddress(true)
        param.authType = 2
        // The device fingerprint travels as a fastjson-serialized JSON string in params, next to
        // the disk id and terminal type.
        val jsonObject = JSONObject()
        jsonObject.put("deviceFingerprint", DeviceUtils.getDeviceFingerprint(LoginApi.getContext(), 20))
        param.params = jsonObject.toJSONString()
        param.diskId = DeviceUtils.getDiskId(LoginApi.getContext())
        param.terminalType = SkyInitApi.getConfig().getTerminalType()
        repo.bindWx(
            param,
            object : IRequestCall<ThirdResponse> {
                override fun call(info: ThirdResponse) {
                    if (info.retCode != 0) {
                        loginResult.postValue(LoginState().apply {
                            setLoginType(20)
                            setSuccess(false)
                            setErrorCode(info.retCode)
                            setMessage(LoginRepository.getWxRetCodeMessage(getErrorCode()))
                        })
                    } else {
                        val authInfo = info.getRetValue()
                        // Success needs a sessionId in the reply. The state then combines the
                        // SMS-login authData with the wx reply's session id as token, and sets
                        // rememberMe true.
                        if (authInfo?.sessionId == null) {
                            loginResult.postValue(LoginState().apply {
                                setLoginType(20)
                                setSuccess(false)
                                setErrorCode(-1)
                                setMessage("")
                            })
                        } else {
                            loginResult.postValue(LoginState().apply {
                                setLoginType(20)
                                setSuccess(true)
                                setAuthData(authData)
                                setRememberMe(true)
                                setToken(info.getRetValue()?.sessionId ?: "")
                                setThirdAuthInfo(info.getRetValue())
                            })
                        }
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    loginResult.postValue(LoginState().apply {
                        setLoginType(20)
                        setSuccess(false)
                        setErrorCode(errorCode)
                        setMessage(LoginRepository.getWxErrorMessage(errorCode))
                    })
                }
            })

    }

    /**
     * Runs an SMS login first and, only if it returns authData, chains into bindWechatAccount. SMS
     * failures post loginType 1; the final result comes from bindWechatAccount as loginType 20.
     */
    fun loginWithWechatSms(
        appId: String,
        wxCode: String,
        phoneNumber: String,
        verifyCode: String,
        otherParam: Map<String, String>
    ) {
        val countryCode = normalizedCountryCode
        repository.loginBySms(
            countryCode,
            verifyCode,
            phoneNumber,
            otherParam, object : LoginCallback {
                override fun onLoginSuccess(authData: AuthData?) {
                    // Unlike loginWithSms, a missing sessionId alone does not stop the bind; only
                    // a null authData does.
                    if (authData == null) {
                        loginResult.postValue(LoginState().apply {
                            setLoginType(1)
                            setSuccess(false)
                            setErrorCode(-1)
                            setMessage("")
                        })
                    } else {
                        bindWechatAccount(appId, wxCode, authData)
                    }
                }

                override fun onError(errorCode: Int) {
                    loginResult.postValue(LoginState().apply {
                        setLoginType(1)
                        setSuccess(false)
                        setErrorCode(errorCode)
                        setMessage(LoginRepository.getLoginErrorMessage(1, errorCode))
                    })
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        host = null
    }

    /**
     * Passes the plain password to PasswordChecker.checkPassword against the account login config,
     * and keeps only passwordMd5 and ticket on the posted state for the following resetPassword
     * call. The checker's code and message are forwarded as given; a transport error becomes -999
     * with the network-failure text.
     */
    fun submitNewPassword(password: String, passwordMd5: String, ticket: String) {
        val loginConfig = LoginApi.loginSupportConfig
        PasswordChecker.checkPassword(password, loginConfig.accountLoginConfig, object :
            IRequestCall<BaseResponse> {
            override fun call(res: BaseResponse) {
                passwordResult.postValue(VerifyState().apply {
                    setErrorCode(res.code)
                    setMessage(res.message)
                    setPassword(passwordMd5)
                    setTicket(ticket)
                })
            }

            override fun error(errorCode: Int, serialNum: Int) {
                passwordResult.postValue(VerifyState().apply {
                    setErrorCode(-999)
                    setMessage(LanguageUtil.getString(SkyStrings.network_connection_failed))
                })
            }
        })
    }

    /**
     * Strips the country code down to digits. For example, "+0086" and "+086" give "86", "+44"
     * gives "44", and "0086" and "086" give "86". Other forms such as "0044" stay unchanged. The
     * "+0086" and "+086" cases must be tested before the plain "+" case, or "+0086" would only
     * lose its "+".
     */
    val normalizedCountryCode: String
        get() {
            var value = countryCode.value ?: "0086"
            if (value.startsWith("+0086")) {
                value = value.replaceFirst("+00", "")
            } else if (value.startsWith("+086")) {
                value = value.replaceFirst("+0", "")
            } else if (value.startsWith("+")) {
                value = value.replaceFirst("+", "")
            } else if (value.startsWith("0086")) {
                value = value.replaceFirst("00", "")
            } else if (value.startsWith("086")) {
                value = value.replaceFirst("0", "")
            }
            return value
        }

    /**
     * 构建完整的手机号码
     * @param isEmailMode 是否发送邮箱
     * @param sendTo 手机号或邮箱
     * @param isFromAuthData 号码是否来自认证数据
     */
    fun buildFullPhoneNumber(
        isEmailMode: Boolean,
        sendTo: String,
        isFromAuthData: Boolean
    ): String {
        // Email, mainland and "00"-prefixed input are returned unchanged. Auth-data numbers get
        // only "00" (for example "447700900" becomes "00447700900") unless they look like an
        // 11-digit Chinese mobile. Other input gets "00"+country, so "+44" and "7700900" give
        // "00447700900", and a normalized "0044" is used as is.
        var sendToMobile = sendTo
        if (!isEmailMode && !isChinaMainland && !sendTo.startsWith("00")) {
            if (isFromAuthData) {
                if (!isChinesePhoneNumber(sendTo)) {
                    sendToMobile = "00$sendTo"
                }
            } else {
                var country = normalizedCountryCode
                if (!country.startsWith("00")) {
                    country = "00$country"
                }
                sendToMobile = country + sendTo
            }
        }
        return sendToMobile
    }
}
