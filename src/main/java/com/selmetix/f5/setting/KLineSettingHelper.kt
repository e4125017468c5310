package com.selmetix.f5.setting

/** Checks on codes for the K-line settings. */
object KLineSettingHelper {
    /** Whether the wind code is listed in Shanghai or Shenzhen (".SH" or ".SZ"). */
    fun isSHSZCode(windCode: String): Boolean {
        val code = windCode.uppercase()
        return code.endsWith(".SH") || code.endsWith(".SZ")
    }
}
