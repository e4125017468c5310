package com.selmetix.sky.protocol.impl

import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.model.Error
import com.selmetix.sky.protocol.model.Token

/**
 * Hears the outcome of a business object's request: render gets the reply read into T, onError
 * the error that ended the request, with its token, the module it was sent for and the request.
 * A listener of any reply (T = Any?) stands in for a listener of a given one.
 */
abstract class BaseRequestObjectListener<in T> {

    abstract fun render(t: T?)

    abstract fun onError(e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?)
}
