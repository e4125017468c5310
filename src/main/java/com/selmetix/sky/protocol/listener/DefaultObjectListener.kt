package com.selmetix.sky.protocol.listener

import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.model.Error
import com.selmetix.sky.protocol.model.Token

/** A listener of any reply that does nothing until a caller overrides render or onError. */
open class DefaultObjectListener : BaseRequestObjectListener<Any?>() {

    override fun render(t: Any?) {
    }

    override fun onError(e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?) {
    }
}
