/*
 * Formats a Double with grouping commas and exactly two decimals. On ArithmeticException it falls
 * back to toString, and on any other failure it logs and returns null.
 */
package util.number

import com.selmetix.log.log1.Logger
import java.text.DecimalFormat

/**
 * 数字格式化显示  增强功能 设置间隔
 * <p>
 *     格式化为 金额样式
 *     自动设置 金额之间的间隔，例如： 2.34559 ==》 2.35  2345678.9 ==》 2,345,678.90
 **/
fun Double.formatWithSeparators(): String? {
    try {
    val decimalFormat = DecimalFormat("###,###,##0.00")
    return try {
        decimalFormat.format(this)
    } catch (e: ArithmeticException) {
        this.toString()
    }
    } catch (e:Throwable){
        Logger.getInstance().tryCatchLog("wind.android.org.main.utils.DoubleKt",e)
    }
    return null
}
