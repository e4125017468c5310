/*
 * Formats a numeric string with DecimalFormatter at precision 2. It returns null for empty input,
 * unparsable text or any type other than 1, and logs errors instead of throwing.
 */
package wind.android.f9.util

import android.text.TextUtils
import com.selmetix.log.log1.Logger
import numeric.DecimalFormatter

object StringFormatUtils {
    fun formatNumber(value: String?, type: Int = 1): String? {
        try {
            if (TextUtils.isEmpty(value)) {
                return null
            }
            var result: String? = null
            // Only type 1, the default, produces a result.
            if (type == 1){
                result = DecimalFormatter.format(value!!.toDouble(), 2)
            }
            return result
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.StringFormatUtils", e)
        }
        return null
    }
}
