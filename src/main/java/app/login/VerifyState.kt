/*
 * Holds the mutable inputs and outcome of a verification step: success and error fields, account
 * and contact values, and a payload object.
 */
package app.login

import hn.VerifyPayload

class VerifyState {
    var success: Boolean = false
    var emailMode: Boolean = false
    var errorCode: Int = 0
    var responseMsg: String = ""

    var accountId: Long = 0
    var thirdCode = ""
    var ticket: String = ""
    var phoneOrEmail: String = ""
    var passwordMd5: String = ""

    /**
     * Each VerifyState is created with its own VerifyPayload instance, so two states never share
     * one.
     */
    var payload: VerifyPayload = VerifyPayload()

    /**
     * Joins every field except payload into one string, so payload contents never appear in the
     * output.
     */
    override fun toString(): String {
        return "@VerifyState:"                             +
                "thirdCode=" + thirdCode                   +
                ", isSuccess=" + success                   +
                ", isEmailMode=" + emailMode               +
                ", errorCode=" + errorCode                 +
                ",responseMsg=" + responseMsg              +
                ",accountId=" + accountId                  +
                ",ticket=" + ticket                        +
                ",phoneOrEmail=" + phoneOrEmail            +
                ",passwordMd5=" + passwordMd5
    }
}
