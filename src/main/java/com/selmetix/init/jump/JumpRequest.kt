package com.selmetix.init.jump

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/**
 * One jump: its target (a function id or a path), the extras it carries (in the postcard), where
 * it comes from (openType: "pushType", "webshell", "wftapp", "other"...) and who is told when an
 * interceptor stops it.
 */
class JumpRequest @JvmOverloads constructor(
    val target: String = "",
    val postcard: Postcard = Postcard(),
    var openType: String = "other",
    var callback: NavigationCallback? = null,
) {
    /**
     * The jump to target (a function id or a path) with this request's origin and callback, its
     * postcard set up by configure; start or navigate it with a context.
     */
    fun navigate(target: String, configure: Postcard.() -> Unit): JumpRouter.Route {
        val request = JumpRequest(target, Postcard(), openType, callback)
        request.postcard.configure()
        return JumpRouter.Route(request)
    }

    /**
     * Sets where the jump comes from, also as the "jumpFrom" extra.
     */
    fun withJumpFrom(jumpFrom: String): JumpRequest {
        openType = jumpFrom
        postcard.withString("jumpFrom", jumpFrom)
        return this
    }
}
