package com.selmetix.sky.loginhelper

/**
 * Hears the answer to one request of the login helper: the result, or an error code with its
 * message.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onError(code: Int, msg: String?)
}
