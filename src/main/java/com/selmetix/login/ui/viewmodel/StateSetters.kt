package com.selmetix.login.ui.viewmodel

import app.login.LoginState
import app.login.VerifyState
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.data.wx.ThirdResponse

/*
 * The setter forms in which the login view model fills its result states (app.login.LoginState
 * and VerifyState), each onto the field that the login pages read: a LoginState's login type is
 * its statusCode, its success isAuthorized and its error code attempts; a VerifyState's message
 * is its responseMsg, its sendTo phoneOrEmail and its password passwordMd5.
 */

internal fun LoginState.setLoginType(type: Int) { statusCode = type }
internal fun LoginState.setSuccess(success: Boolean) { authorized = success }
internal fun LoginState.setErrorCode(code: Int) { attempts = code }
internal fun LoginState.getErrorCode(): Int = attempts
internal fun LoginState.setMessage(text: String) { message = text }
internal fun LoginState.setToken(value: String) { token = value }
internal fun LoginState.setAuthData(data: AuthData?) { authData = data }
internal fun LoginState.setRememberMe(value: Boolean) { rememberMe = value }
internal fun LoginState.setThirdAuthInfo(info: ThirdResponse.ThirdAuthInfo?) { thirdAuthInfo = info }

internal fun VerifyState.setSuccess(success: Boolean) { this.success = success }
internal fun VerifyState.setErrorCode(code: Int) { errorCode = code }
internal fun VerifyState.setMessage(text: String) { responseMsg = text }
internal fun VerifyState.setSendTo(sendTo: String) { phoneOrEmail = sendTo }
internal fun VerifyState.setEmailMode(value: Boolean) { emailMode = value }
internal fun VerifyState.setAccountId(id: Long) { accountId = id }
internal fun VerifyState.setTicket(value: String) { ticket = value }
internal fun VerifyState.setPassword(value: String) { passwordMd5 = value }
internal fun VerifyState.setThirdCode(code: String) { thirdCode = code }
