/*
 * Handles the reply of an account-existence check before a registration code is sent. A missing
 * account (code 2), or any code other than 0 and 99, goes on to sendSmsLoginCode with
 * isFromAuthData false. An existing account (0), code 99 or a transport error post a failed
 * VerifyState with the phone on the view model's verifyCodeResult.
 */
package com.selmetix.login.ui.viewmodel

import com.selmetix.sky.loginhelper.data.AccountExistResponse
import com.selmetix.sky.protocol.processor.IRequestCall
import captcha.CaptchaCondition
import app.config.ResourceStrings
import login.StringRes2
import app.login.VerifyState

/**
 * captchaParams and firstUserType are held only to forward to sendSmsLoginCode.
 */
class PwdRegisterSendSmsCallback(
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val captchaParams: CaptchaCondition,
    private val firstUserType: String?
) : IRequestCall<AccountExistResponse> {

    override fun call(data: AccountExistResponse) {
        when (data.code) {
            2 -> viewModel.sendSmsLoginCode(
                phone,
                false,
                captchaParams,
                firstUserType
            )

            // Code 0 means the phone already has an account, so registration stops with the
            // account-exists message.
            0 -> {
                val state = VerifyState()
                state.setSuccess(false)
                state.setErrorCode(data.code)
                state.setMessage(
                    ResourceStrings.getString2(
                        StringRes2.login_register_account_exist
                    )
                )
                state.setSendTo(phone)
                viewModel.verifyCodeResult().postValue(state)
            }

            99 -> {
                val state = VerifyState()
                state.setSuccess(false)
                state.setErrorCode(data.code)
                state.setSendTo(phone)
                state.setMessage(
                    ResourceStrings.getString2(
                        StringRes2.login_send_sms_or_email_verifycode_fail
                    )
                )
                viewModel.verifyCodeResult().postValue(state)
            }

            else -> viewModel.sendSmsLoginCode(phone, false, captchaParams, firstUserType)
        }
    }

    /**
     * The transport errorCode is kept on the state, with the generic send-failed message.
     */
    override fun error(errorCode: Int, serialNum: Int) {
        val state = VerifyState()
        state.setSuccess(false)
        state.setErrorCode(errorCode)
        state.setMessage(
            ResourceStrings.getString2(
                StringRes2.login_send_sms_or_email_verifycode_fail
            )
        )
        state.setSendTo(phone)
        viewModel.verifyCodeResult().postValue(state)
    }
}
