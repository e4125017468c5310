package com.selmetix.f5.common

import sectype.FundCodeUtil

/**
 * The display type of the quote detail pages per wind code: the code's security type as the
 * category service gives it (FundCodeUtil; -99 while unknown).
 */
class F5WindTypeCache private constructor() {

    companion object {
        @get:JvmName("sharedInstance")
        val instance: F5WindTypeCache by lazy { F5WindTypeCache() }

        /** The same as [instance], under the name the F5 views call. */
        @JvmStatic
        fun getInstance(): F5WindTypeCache = instance
    }

    /** The type known now; -99 while the code's category is not loaded. */
    fun getType(windCode: String?): Int = FundCodeUtil.getWindType(windCode, null)

    /** The same as [getType], under the name the F5 views call. */
    fun getWindType(windCode: String?): Int = getType(windCode)

    /** The same as [getType], under the name the finance and capital tabs call. */
    fun getSecType(windCode: String?): Int = getType(windCode)

    /**
     * Tells callback the code's type: at once when it is known, else once the category service
     * has answered (-99 when it has none).
     */
    fun queryType(windCode: String?, callback: WindTypeCallback) {
        val type = FundCodeUtil.getWindType(windCode) { result, _ -> callback.getType(result) }
        if (type != FundCodeUtil.UNKNOWN || windCode == null) {
            callback.getType(type)
        }
    }
}
