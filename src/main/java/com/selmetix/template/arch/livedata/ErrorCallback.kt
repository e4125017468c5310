package com.selmetix.template.arch.livedata

/** Told, on the main thread, of the error that a business posts under an observed key. */
interface ErrorCallback {
    fun onError(errorData: ErrorData)
}
