package com.selmetix.f5.bottom.business

import java.util.concurrent.ConcurrentHashMap

/**
 * The data that the quote detail page's bottom views have loaded, kept per security so that a view
 * shown again need not ask anew: [cacheMap] holds it under the code plus the kind's suffix
 * ([NET_FLOW_KEY_SUFFIX], [QUOTE_KEY_SUFFIX]). The capital tab sets it up when it starts
 * ([initialize], an empty cache) and drops a security's entries when the page refreshes that
 * security ([refresh]), so that its views load them afresh.
 */
class F5BusinessManager private constructor() {

    @JvmField
    val cacheMap: MutableMap<String, Any> = ConcurrentHashMap()

    /** Starts with an empty cache. */
    fun initialize() {
        cacheMap.clear()
    }

    /** Drops what is cached for this security. */
    fun refresh(windCode: String) {
        cacheMap.keys.removeAll { it.startsWith(windCode) && it.length > windCode.length && SUFFIXES.contains(it.substring(windCode.length)) }
    }

    companion object {
        const val NET_FLOW_KEY_SUFFIX = "_net_flow"
        const val QUOTE_KEY_SUFFIX = "_quote"
        private val SUFFIXES = setOf(NET_FLOW_KEY_SUFFIX, QUOTE_KEY_SUFFIX)
        private val INSTANCE = F5BusinessManager()

        @JvmStatic
        fun getInstance(): F5BusinessManager = INSTANCE
    }
}
