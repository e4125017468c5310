package com.selmetix.bondbase.tools

import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.BaseActivity
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger
import java.util.Date
import app.config.DateFormatProvider
import ui.listener.TouchEventListener

@Route(path = "/bond/HoldingPeriodCaculator")
class BondHoldingPeriodCalculator : BaseActivity(), TouchEventListener {

    private var statusFlag = false

    // 0 selects the simple yield, 1 the compound yield
    private var yieldCalcType = 0

    private var textValue: String? = null

    // Returns the earlier of two "yyyy-MM-dd" dates; if only one parses it is returned, if none parses null.
    private fun getMinDate(date1: String, date2: String): String? {
        try {
            var d1: Date? = null
            val sdf = DateFormatProvider.getInstance().getDateFormat("yyyy-MM-dd")
            // Each date is parsed in its own try so that one unparseable string still lets the
            // other be returned.
            try {
                d1 = sdf.parse(date1)
            } catch (e: Exception) {
                BondLogger.Companion.getLogger().log("[BondHoldingPeriodCalculator] ", "getMinDate, date1 parse error. date1::" + date1)
            }
            var d2: Date? = null
            try {
                d2 = sdf.parse(date2)
            } catch (e: Exception) {
                BondLogger.Companion.getLogger().log("[BondHoldingPeriodCalculator] ", "getMinDate, date2 parse error. date2::" + date2)
            }
            if (d1 != null && d2 != null) {
                // Ties return date1, since only a strictly later d1 picks date2; the caller gets
                // the input string unchanged, not a reformatted date.
                return if (d1.compareTo(d2) > 0) date2 else date1
            } else if (d1 != null && d2 == null) {
                return date1
            } else if (d1 == null && d2 != null) {
                return date2
            } else {
                return null
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.tools.BondHoldingPeriodCalculator", e)
            return null
        }
    }

}
