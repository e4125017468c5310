/*
 * Opens a date picker preset to a given date and returns the picked date in the caller's pattern.
 * showDatePicker parses curDate with format to seed the picker. The picker's listener then hands
 * its selection to formatPickedDate, which reads it as yyyyMMdd and rewrites it in format before
 * calling result. Errors are printed or logged, and in that case result is not called.
 */
package bond.date

import android.content.Context
import app.config.DateFormatProvider
import com.selmetix.log.log1.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import ui.wui.datepick.WUIDatePickView

class DatePickerUtils {
    companion object {
        fun showDatePicker(
            context: Context,
            curDate: String?,
            format: String,
            result: (String) -> Unit
        ) {
            try {
            try {
                // 格式化传进来的日期
                val format2 = DateFormatProvider.getInstance().getSimpleDateFormat("yyyyMMdd")
                val calendar = Calendar.getInstance()
                val formatPattern = DateFormatProvider.getInstance().getSimpleDateFormat(format)
                // A null curDate, or a parse that returns null, leaves the picker on the current
                // date; a parse that throws skips showing the picker.
                if (curDate != null) {
                    val calen = formatPattern.parse(curDate)
                    if (calen != null) {
                        calendar.time = calen
                    }
                }

                WUIDatePickView(context, true).apply {
                    // Calendar months are 0-based, so +1 passes 1 to 12.
                    this.setDate(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    this.setOnDateSelectListener {
                        // 这个方法返回选中的日期
                        // 转换为传入的格式
                        formatPickedDate(result, formatPattern, format2, it)
                    }
                    this.showView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            } catch (e:Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.DatePickerUtils\$Companion",e)
            }
        }

        /**
         * Converts the picked value from yyyyMMdd into formatPattern; if parsing fails, the error
         * is logged and result is never invoked.
         */
        private fun formatPickedDate(
            result: (String) -> Unit,
            formatPattern: SimpleDateFormat,
            format2: SimpleDateFormat,
            it: String
        ) {
            try {
            val endDateStr: String = formatPattern.format(format2.parse(it))
            result(endDateStr)
            } catch (e:Throwable){
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.utils.DatePickerUtils\$Companion",e)
            }
        }
    }
}
