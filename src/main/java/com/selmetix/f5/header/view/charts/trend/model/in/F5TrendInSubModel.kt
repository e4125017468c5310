/*
 * Carries two integers, a type code and a trade date, which are fixed at construction and read
 * through getters.
 */
package com.selmetix.f5.header.view.charts.trend.model.`in`

import com.selmetix.f5.base.model.BaseModel
import com.selmetix.log.log1.Logger

class F5TrendInSubModel(
    private val type: Int,
    private val tradeDate: Int,
) : BaseModel() {
    /**
     * On any Throwable the getter logs and returns 0, so 0 also stands for a failed read;
     * getTradeDate follows the same rule.
     */
    fun getType(): Int {
        return try {
            type
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            0
        }
    }

    fun getTradeDate(): Int {
        return try {
            tradeDate
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
            0
        }
    }

    companion object {
        private const val TAG = "com.selmetix.f5.header.view.charts.trend.model.in.F5TrendInSubModel"
    }
}
