package com.selmetix.login.ui.viewmodel

import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.protocol.processor.IRequestCall
import app.config.ResourceStrings
import login.StringRes2
import login.config.AccountLoginConfig
import java.util.regex.Pattern

/**
 * Checks a new password against the account login's password rules before it is sent, the same
 * rules that the reset page checks as it is typed: 8 to 20 characters, not digits alone, and the
 * configured pattern or rule when there is one. The answer is a BaseResponse: code 0 when the
 * password passes, else a code and the message to show.
 */
object PasswordChecker {
    @JvmStatic
    fun checkPassword(password: String, policy: AccountLoginConfig, call: IRequestCall<BaseResponse>) {
        val res = BaseResponse()
        when {
            password.length < 8 -> fail(res, 1, ResourceStrings.getString(StringRes2.login_pwd_be_less_than_six))
            password.length > 20 -> fail(res, 2, ResourceStrings.getString(StringRes2.login_pwd_be_more_than_20))
            Pattern.matches("\\d+", password) -> fail(res, 3, ResourceStrings.getString(StringRes2.login_pwd_be_only_number))
            policy.passwordPattern.isNotEmpty() && !Pattern.matches(policy.passwordPattern, password) ->
                fail(res, 4, policy.passwordPatternMessage)
            policy.passwordRuleCount > 0 && !Pattern.matches(policy.passwordRule, password) ->
                fail(res, 4, ResourceStrings.getString(StringRes2.login_pwd_be_contain_s))
        }
        call.call(res)
    }

    private fun fail(res: BaseResponse, code: Int, message: String) {
        res.code = code
        res.message = message
    }
}
