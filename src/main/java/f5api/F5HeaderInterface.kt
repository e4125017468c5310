/*
 * Contract for a stock page header. Every method except two defaults to a no-op. Those two answer
 * status queries by delegating to StockStatus and MarketStatus.
 */
package f5api

import android.content.Context

import com.selmetix.log.log1.Logger

import status.MarketStatus
import status.StockStatus

interface F5HeaderInterface : ConfigIds {
    fun switchHeaderTab(context: Context, windCode: String, type: Int) {}

    fun refreshHeader(windCode: String) {}

    /**
     * Returns null rather than false when the lookup throws, so callers can tell a failure apart
     * from "not followed". The error is logged first.
     */
    fun checkFollowed(windCode: String?): Boolean? {
        return try {
            StockStatus.isFollowed(windCode)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.api.IF5HeaderInterface", e)
            null
        }
    }

    fun openHeaderMenu(context: Context, windCode: String) {}

    /**
     * Uses the same pattern as checkFollowed: if MarketStatus.isOpen throws, the error is logged
     * and the method returns null.
     */
    fun isMarketOpen(): Boolean? {
        return try {
            MarketStatus.isOpen()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.api.IF5HeaderInterface", e)
            null
        }
    }

    fun setWindCode(windCode: String) {}

    fun onTabChanged(tabIndex: Int) {}

    fun openHeaderDetail(context: Context, windCode: String) {}
}
