/*
 * Formats raw strings for display: a 14-character timestamp into a template, and a number to a
 * fixed count of decimal places.
 */
package com.selmetix.bondbase.util

import com.selmetix.log.log1.Logger
import java.math.RoundingMode

object BondFormatHelper {
    // Formats a yyyyMMddHHmmss string with the given template
    fun String?.formatDate(format: String?): String? {
        try {
            // Only the first 14 characters are read, and nothing checks that they are digits or in
            // range. Example: "12345678901234" with the default template gives "1234-56-78
            // 90:12:34".
            if (this == null || this.length < 14) return "--"
            val year = this.substring(0, 4)
            val month = this.substring(4, 6)
            val day = this.substring(6, 8)
            val hour = this.substring(8, 10)
            val minute = this.substring(10, 12)
            val second = this.substring(12, 14)

            // Tokens are replaced case-sensitively, so MM is the month and mm the minute.
            return (format?:"yyyy-MM-dd HH:mm:ss").replace("yyyy", year)
                .replace("MM", month)
                .replace("dd", day)
                .replace("HH", hour)
                .replace("mm", minute)
                .replace("ss", second)
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,e)
        }
        return null
    }

    /** The same as [formatDate] on [date], for the callers that hand the date in. */
    @JvmName("formatDateOf")
    fun formatDate(date: String?, format: String?): String? = date.formatDate(format)

    /**
     * formatDecimal
     * @param numberString
     * @param decimalPlaces
     * @param defaultInvalidValue
     */
    fun formatDecimal(
        numberString: String?,
        decimalPlaces: Int,
        defaultInvalidValue: String
    ): String? {
        try {
            // Null or unparsable text gives defaultInvalidValue. A tie rounds away from zero, so
            // "1.235" with 2 gives "1.24". "125" with -1 gives "130", since toPlainString avoids
            // exponent form.
            return numberString?.toBigDecimalOrNull()?.setScale(decimalPlaces, RoundingMode.HALF_UP)?.toPlainString() ?: defaultInvalidValue
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG,e)
        }
        return null
    }
    const val TAG = "com.selmetix.bondbase.util.BondFormatHelper"
}
