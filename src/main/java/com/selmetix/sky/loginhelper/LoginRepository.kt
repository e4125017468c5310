package com.selmetix.sky.loginhelper

import app.config.ResourceStrings
import app.config.ThreadUtil
import app.login2.LoginCallback
import com.selmetix.sky.SkyStrings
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
import logging.LogUtil

/**
 * The login pages' requests to the login server: logins (password, SMS code, token, WeChat),
 * verify codes, the account check and the password reset. This build has no login server (see
 * SkyLoginHelper), so each request is refused on the main thread with
 * SkyLoginHelper.NO_LOGIN_SERVER, as a login server that cannot be reached would answer.
 */
class LoginRepository {

    fun loginByPassword(countryCode: String, account: String, passwordMd5: String, otherParam: Map<String, String>, callback: LoginCallback) =
        refuse("loginByPassword $account", callback)

    fun loginBySms(countryCode: String, verifyCode: String, phone: String, otherParam: Map<String, String>, callback: LoginCallback) =
        refuse("loginBySms $phone", callback)

    fun loginByToken(token: String, userId: String, account: String, otherParam: Map<String, String>, callback: LoginCallback) =
        refuse("loginByToken $userId", callback)

    fun sendVerifyCode(message: SmsMessage28236, captchaTicket: String?, call: IRequestCall<Any>) =
        refuse("sendVerifyCode ${message.sendTo}", call)

    fun sendSms(message: SendSMSMessage, call: IRequestCall<Any>) = refuse("sendSms ${message.sendTo}", call)

    fun sendResetPwdSms(message: ResetPwdSmsMessage, call: IRequestCall<BaseResponse>) =
        refuse("sendResetPwdSms ${message.accountId}", call)

    fun checkVerifyCode(mobile: String, verifyCode: String, call: IRequestCall<MobileVerifyModel>) =
        refuse("checkVerifyCode $mobile", call)

    fun verifyResetPwdCode(request: ResetPwdVerifyRequest, call: IRequestCall<CheckVerifyCodeResponse>) =
        refuse("verifyResetPwdCode ${request.accountId}", call)

    fun resetPassword(request: ResetPwdRequest, call: IRequestCall<BaseResponse>) =
        refuse("resetPassword ${request.accountId}", call)

    fun checkAccountExist(phoneOrEmail: String, firstUserType: String?, call: IRequestCall<AccountExistResponse>) =
        refuse("checkAccountExist $phoneOrEmail", call)

    fun wxLogin(appId: String, code: String, call: IRequestCall<ThirdResponse>) = refuse("wxLogin $appId", call)

    fun bindWx(request: WxBindingRequest, call: IRequestCall<ThirdResponse>) = refuse("bindWx ${request.appId}", call)

    private fun refuse(request: String, callback: LoginCallback) {
        LogUtil.log("LoginRepository", "$request: no login server")
        ThreadUtil.post { callback.onError(SkyLoginHelper.NO_LOGIN_SERVER) }
    }

    private fun <T> refuse(request: String, call: IRequestCall<T>) {
        LogUtil.log("LoginRepository", "$request: no login server")
        ThreadUtil.post { call.error(SkyLoginHelper.NO_LOGIN_SERVER, 0) }
    }

    companion object {
        /** The message of a failed login of the given login type: the server's code in brackets. */
        @JvmStatic
        fun getLoginErrorMessage(loginType: Int, errorCode: Int): String =
            ResourceStrings.getString(SkyStrings.login_failed) + "(" + errorCode + ")"

        @JvmStatic
        fun getWxRetCodeMessage(retCode: Int): String = getLoginErrorMessage(20, retCode)

        @JvmStatic
        fun getWxErrorMessage(errorCode: Int): String = getLoginErrorMessage(20, errorCode)
    }
}
