/*
 * Formats cells for the fund-statistics table. The raiseAmount and raiseNetPfofit columns go
 * through NumberFormatter.formatNumber with 2 decimals, and every other column uses the
 * interface's default formatColumnValue. Any Throwable is logged and null is returned.
 */
package wind.android.f9.fragment.fund

import android.text.TextUtils
import com.selmetix.log.log1.Logger
import table.TableCell
import tt.NumberFormatter
import ui.wui.report.config.IWindConfigReportAdapter

/**
 * 格式化字段
 * */
class FundStatisticsCellFormatter : IWindConfigReportAdapter {
    override fun formatColumnValue(columnKey: String?, cellItem: TableCell?, value: String?): String? {
        try {
            return when {
                // TextUtils.equals accepts a null key, which matches neither case and so falls to
                // the default formatter.
                TextUtils.equals(columnKey,"raiseAmount") -> {
                    NumberFormatter.formatNumber(value, 2)
                }
                TextUtils.equals(columnKey,"raiseNetPfofit") -> {
                    NumberFormatter.formatNumber(value, 2)
                }
                else -> super.formatColumnValue(columnKey, cellItem, value)
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.ConfigFundStatisticsFragment\$initTable\$1\$1\$directTableBuilder\$1\$2", e)
        }
        return null
    }
}
