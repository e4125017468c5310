package com.selmetix.marketimpl.util

import com.blankj.utilcode.util.Utils
import com.selmetix.init.jump.JumpRouter
import java.util.ServiceLoader
import jn.JumpHandler

/**
 * Opens the market module's pages by their action name (e.g. "act_credit_bond_abnormal_bid"):
 * the modules' jump handlers (jn.JumpHandler) first, else the app's jumps.
 */
object MarketJumpRouter {
    /**
     * Opens the page of action, handing it param and title (as the "param" and "title" extras) when
     * given; false when no page was opened.
     */
    @JvmStatic
    fun jump(action: String, param: String?, title: String?): Boolean =
        ServiceLoader.load(JumpHandler::class.java, JumpHandler::class.java.classLoader)
            .any { it.jumpByKey(action, param, title) } || JumpRouter.build(action) { postcard ->
            param?.let { postcard.withString("param", it) }
            title?.let { postcard.withString("title", it) }
        }.navigate(Utils.getApp())
}
