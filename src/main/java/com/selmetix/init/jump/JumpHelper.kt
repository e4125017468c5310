/*
 * Turns agreement JSON strings into page or URL navigation through JumpRouter and the
 * JumpInterceptors dispatcher. The main path runs from jumpDefault or jumpWithSource to
 * jumpByFunction, which parses the string with parseFunction, fills a fresh Bundle, lets the
 * caller's callback edit it, and hands it to dispatchJump. jumpWithBuilder skips parsing: it takes
 * an already known jump type and data string and swallows any throwable as a false result.
 * dispatchJump pulls an id out of the data with parseJumpId and picks an interceptor-first page
 * jump, a URL jump with a fallback, or a plain page build. The object holds no state between
 * calls, and each Bundle lives for one jump only.
 */
package com.selmetix.init.jump

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.selmetix.init.jump.interceptor.JumpInterceptors
import com.selmetix.log.log1.Logger
import org.json.JSONObject
import ti.BundleCallback

/**
 * 页面跳转合约解析 Helper。
 *
 * 1. 统一把 operate 映射为 pagejump/openurl/speechjump/extends。
 * 2. 非法 JSON 或不支持的 operate 直接收敛为失败。
 */
object JumpHelper {
    /** This object, under the name the Java callers use. */
    @JvmField
    val instance: JumpHelper = this

    /**
     * Each binding helper passes the whole bundle to the postcard through Postcard.with, so every
     * key put earlier, such as data, extends and jumpFrom, travels with the route.
     */
    private fun bindBundleToPostcard(bundle: Bundle, postcard: Postcard) {
        postcard.with(bundle)
    }

    private fun bindBundleForOpenUrl(bundle: Bundle, postcard: Postcard) {
        postcard.with(bundle)
    }

    private fun bindBundleForFallback(bundle: Bundle, postcard: Postcard) {
        postcard.with(bundle)
    }

    private fun bindBundleForPageJump(bundle: Bundle, postcard: Postcard) {
        postcard.with(bundle)
    }

    private fun ignoreBundle(bundle: Bundle) {
        // no-op
    }

    fun buildOpenUrl(functionId: String): String = "openurl:$functionId"

    /**
     * A null input hits the non-null assertion, and the resulting exception lands in the same
     * catch as malformed JSON, so both cases log and return null.
     */
    fun parseJsonSafely(data: String?): JSONObject? {
        return try {
            JSONObject(data!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getInstance().writeLog("jump", " to SafeJSONObject 失败，data= $data")
            null
        }
    }

    fun isSupportedOpenType(openType: String): Boolean {
        // Matching is exact and case-sensitive, so "WebShell" is rejected.
        return "pushType" == openType || "webshell" == openType || "wftapp" == openType
    }

    fun isValidFunction(functionStr: String): Boolean {
        return parseFunction(functionStr) != null
    }

    fun dispatchJump(
        context: Context,
        agreementJumpType: String,
        data: String,
        bundle: Bundle
    ): Boolean {
        // jumpWithBuilder bundles carry no jumpFrom unless the callback adds one, so they fall
        // back to "pushType" here.
        val jumpFrom = bundle.getString("jumpFrom") ?: "pushType"
        bundle.putString("data", data)
        val id = parseJumpId(data)

        return when (agreementJumpType) {
            "extends" -> {
                val request = JumpRouter.buildPage("") {
                    bindBundleToPostcard(bundle, it)
                }.withJumpFrom(jumpFrom)
                JumpInterceptors.dispatcher.navigate(context, request)
            }

            "openurl" -> {
                // With an id such as "42", the first try goes to "openurl:42". Only when the
                // dispatcher reports that URL as not handled does control fall through to the bare
                // "openurl" request below.
                if (id.isNotEmpty()) {
                    val request = JumpRouter.buildUrl(buildOpenUrl(id)) {
                        bindBundleForOpenUrl(bundle, it)
                    }.withJumpFrom(jumpFrom)

                    if (JumpInterceptors.dispatcher.navigateUrl(context, request)) {
                        return true
                    }
                }

                val request = JumpRouter.buildUrl("openurl") {
                    bindBundleForFallback(bundle, it)
                }.withJumpFrom(jumpFrom)
                JumpInterceptors.dispatcher.navigateUrl(context, request)
            }

            "speechjump",
            "pagejump" -> {
                val request = JumpRouter.buildPage(id) {
                    bindBundleForPageJump(bundle, it)
                }.withJumpFrom(jumpFrom)

                // A true result from intercept counts as handled, and no navigation follows.
                if (JumpInterceptors.dispatcher.intercept(context, request)) {
                    true
                } else {
                    JumpInterceptors.dispatcher.navigate(context, request)
                }
            }

            else -> false
        }
    }

    fun jumpWithBuilder(
        context: Context,
        agreementJumpType: String,
        data: String,
        func: BundleCallback<Bundle>
    ): Boolean {
        // The callback runs before dispatch, so anything it puts in the bundle, jumpFrom included,
        // reaches dispatchJump.
        val bundle = Bundle()
        func.fun1(bundle)
        var result = false
        try {
            result = dispatchJump(context, agreementJumpType, data, bundle)
        } catch (throwable: Throwable) {
            Logger.getInstance().writeLog("pagejump", throwable.stackTraceToString())
        }
        return result
    }

    /** Same as jumpWithBuilder; for the callers that use this name. */
    fun jumpPage(
        context: Context,
        agreementJumpType: String,
        data: String,
        func: BundleCallback<Bundle>
    ): Boolean = jumpWithBuilder(context, agreementJumpType, data, func)

    /**
     * Any failure to parse, including a null argument, yields an empty string. The openurl branch
     * then goes straight to its fallback.
     */
    fun parseJumpId(data: String?): String {
        val item = try {
            JSONObject(data!!)
        } catch (e: Exception) {
            Logger.getInstance().writeLog("jump", "parseJumpId not find >> data = $data")
            return ""
        }
        // optString gives "" for a missing key, so the lookups fall through in order. For
        // {"functionid":"","Id":"7"} the result is "7", and the lowercase "id" key is never read.
        var id = item.optString("functionid")
        if (TextUtils.isEmpty(id)) {
            id = item.optString("Id")
        }
        if (TextUtils.isEmpty(id)) {
            id = item.optString("id")
        }
        // 非数字的 id 只记录日志，仍原样返回
        try {
            // The conversion result is discarded. It only decides whether to log.
            id.toLong()
        } catch (e: Exception) {
            Logger.getInstance().writeLog("jump", "parseJumpId not find >> data = $data")
        }
        return id
    }

    fun parseFunction(functionStr: String): Triple<String, String, String>? {
        val json = parseJsonSafely(functionStr)
        if (json != null) {
            val operate = json.optString("operate")
            val data = json.optString("data", "")
            val extendsData = json.optString("extends", "")
            // The checks run in a fixed order and ignore case.
            // {"operate":"PresentUrl","extends":"x"} yields ("openurl", data, "x"), because
            // extends is only used as the type when operate matches none of the known values.
            if ("pagejump".equals(operate, ignoreCase = true) ||
                "pagejumpnew".equals(operate, ignoreCase = true)
            ) {
                return Triple("pagejump", data, extendsData)
            }
            if ("speechjump".equals(operate, ignoreCase = true)) {
                return Triple("speechjump", data, extendsData)
            }
            if ("openurl".equals(operate, ignoreCase = true) ||
                "presenturl".equals(operate, ignoreCase = true)
            ) {
                return Triple("openurl", data, extendsData)
            }
            if (!TextUtils.isEmpty(extendsData)) {
                return Triple("extends", data, extendsData)
            }
        }
        return null
    }

    /**
     * 以 "other" 作为来源跳转。
     */
    fun jumpDefault(context: Context?, functionStr: String?): Boolean {
        return jumpWithSource(context, functionStr, "other")
    }

    fun jumpWithSource(
        context: Context?,
        functionStr: String?,
        jumpFrom: String
    ): Boolean {
        return jumpByFunction(context, functionStr, jumpFrom) {
            ignoreBundle(it)
        }
    }

    /**
     * 根据 Agreement JSON 字符串跳转。
     *
     * context 或 functionStr 为空、或 JSON 无法解析为支持的 operate 时返回 false。
     */
    fun jumpByFunction(
        context: Context?,
        functionStr: String?,
        jumpFrom: String,
        func: BundleCallback<Bundle>
    ): Boolean {
        if (context != null && functionStr != null) {
            Logger.getInstance().writeLog("jump", "json:$functionStr")
            val function = parseFunction(functionStr) ?: return false
            // The bundle is prefilled before the callback runs, so the callback may overwrite
            // data, extends or jumpFrom. dispatchJump still rewrites "data" with the parsed value
            // afterwards.
            val bundle = Bundle()
            bundle.putString("data", function.second)
            bundle.putString("extends", function.third)
            bundle.putString("jumpFrom", jumpFrom)
            func.fun1(bundle)
            return dispatchJump(context, function.first, function.second, bundle)
        }
        return false
    }
}
