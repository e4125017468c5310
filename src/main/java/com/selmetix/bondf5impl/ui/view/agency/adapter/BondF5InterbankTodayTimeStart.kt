/*
 * Gives today's date followed by six zeros as a Long, both through currentDayStart and through
 * invoke as a Function0<Long?>. The date comes from DateFormatProvider with the pattern yyyyMMdd,
 * so the result has fourteen digits. Any failure, including a string that does not parse as a
 * number, is logged and yields null.
 */
package com.selmetix.bondf5impl.ui.view.agency.adapter

import com.selmetix.log.log1.Logger
import java.util.Date
import kotlin.jvm.functions.Function0
import app.config.DateFormatProvider

object BondF5InterbankTodayTimeStart : Function0<Long?> {
    // Start of the current day as a yyyyMMddHHmmss number
    fun currentDayStart(): Long? = try {
        val sDate: String = DateFormatProvider.getInstance().getDateFormat("yyyyMMdd").format(Date(System.currentTimeMillis()))
        val sTime = "000000"
        "$sDate$sTime".toLong()
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.agency.adapter.BondF5InterbankBrokerQuotationListAdapter\$todayTimeStart\$2",
            throwable)
        null
    }

    override fun invoke(): Long? = try {
        currentDayStart()
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.view.agency.adapter.BondF5InterbankBrokerQuotationListAdapter\$todayTimeStart\$2",
            throwable)
        null
    }
}
