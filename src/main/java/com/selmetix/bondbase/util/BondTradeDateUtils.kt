package com.selmetix.bondbase.util

/**
 * The bond market's trade dates, refreshed after login. Without the quote server a refresh only
 * records when it last ran.
 */
object BondTradeDateUtils {
    @Volatile
    private var lastRefreshTime = 0L

    fun refresh() {
        lastRefreshTime = System.currentTimeMillis()
    }
}
