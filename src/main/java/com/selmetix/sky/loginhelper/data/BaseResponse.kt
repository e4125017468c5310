package com.selmetix.sky.loginhelper.data

/**
 * The reply of the login server to a login request (a password login and the like): its result
 * code (0 success) and message.
 */
open class BaseResponse {
    var code: Int = 0
    var message: String = ""
}
