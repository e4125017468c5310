package com.selmetix.f5.common

import sectype.FundCodeUtil

/**
 * Whether a security can be laid over another's chart (trend or K-line overlay): the overlay
 * needs the code's type, so only a code whose type is known is supported.
 */
class UperposChecker {
    companion object {
        @JvmStatic
        fun isSupported(windCode: String?): Boolean =
            windCode != null && F5WindTypeCache.instance.getType(windCode) != FundCodeUtil.UNKNOWN
    }
}
