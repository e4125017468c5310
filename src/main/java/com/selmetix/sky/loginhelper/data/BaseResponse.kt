package com.selmetix.sky.loginhelper.data

/**
 * The reply of the login server to a login request (a password login and the like).
 */
open class BaseResponse
