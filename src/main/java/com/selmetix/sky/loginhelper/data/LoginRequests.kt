package com.selmetix.sky.loginhelper.data

/*
 * The requests and replies of the login server's account services (verify codes, the account
 * check, password reset), with the fields that the login view model sets and reads.
 */

/** A verify code sent by the 28236 protocol (SMS or e-mail); the reply is 1 on success. */
class SmsMessage28236 {
    var verifyCodeType: String = ""
    var verifyCodeLength: Int = 0
    var sendType: Int = 0
    var templateCode: String = ""
    var sendTo: String = ""
    var terminalType: String = ""
    var templateParams: String = ""
    var captchaParams: String? = null
    var extra: Map<String, String> = emptyMap()
        private set

    /** The signed-in user that asks for the code (a new device's check). */
    fun setExtraUserId(userId: String) {
        extra = mapOf("userId" to userId)
    }

    /** The account and the account check's ticket that a password reset's code is sent for. */
    fun setExtraTicket(accountId: String, ticket: String) {
        extra = mapOf("accountId" to accountId, "ticket" to ticket)
    }
}

/** An SMS login code by the older protocol; the reply is 0 on success. */
class SendSMSMessage {
    var intAreaCode: String = ""
    var sendTo: String = ""
    var terminalType: String = ""
    var verifyCodeLength: Int = 0
    var keys: Array<String> = emptyArray()
    var values: Array<String?> = emptyArray()
}

/** A password reset's code, sent to the account that the account check found. */
class ResetPwdSmsMessage {
    var accountId: Long = 0
    var sendVerifyType: Int = 0
    private var ticket: String = ""
    var captchaToken: String = ""

    fun getTicket(): String = ticket

    fun setVerifyTicket(ticket: String, captchaToken: String) {
        this.ticket = ticket
        this.captchaToken = captchaToken
    }
}

class ResetPwdVerifyRequest {
    var accountId: Long = 0
    var verifyCode: String = ""
    var verifyType: Int = 0
}

class ResetPwdRequest {
    var accountId: Long = 0
    var ticket: String = ""
    var password: String = ""
}

/** The check of a code sent to a mobile or e-mail; retCode 1 when it matches. */
class MobileVerifyModel {
    var retCode: Int = 0
}

/** The check of a password reset's code: code 0 with the ticket that the new password needs. */
class CheckVerifyCodeResponse : BaseResponse() {
    var pwdTicket: String = ""
    var skyTicket: String = ""
}

/** The account check: code 0 the account exists (with its id and tickets), 2 it does not. */
class AccountExistResponse : BaseResponse() {
    var accountId: Long = 0
    var tickets: List<String> = emptyList()
}
