package com.selmetix.template.arch.livedata

/**
 * Why a business could not give a result: its error code (-1 when the request failed or its
 * answer could not be read) and message.
 */
data class ErrorData(val code: Int, val msg: String?)
