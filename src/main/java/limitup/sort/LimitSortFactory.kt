package limitup.sort

import windinfo.android.bussiness.limitupseizeup.LimitSort

/**
 * The columns of each limit-up list, by its sort type: 1 limit-up, 2 about to reach the limit,
 * 5 main force, 6 opened board. Every list starts with the quote columns and the day's trend.
 */
object LimitSortFactory {
    private val QUOTE = listOf(LimitSort.NEW_PRICE, LimitSort.CLOSE_PRICE, LimitSort.CHANGE_RATE, LimitSort.TREND)

    @JvmStatic
    fun createSorts(sortType: Int): List<LimitSort> = QUOTE + when (sortType) {
        1 -> listOf(LimitSort.FIRST_LIMIT_TIME, LimitSort.LIMIT_DAYS, LimitSort.SEAL_AMOUNT, LimitSort.TOPIC)
        2 -> listOf(LimitSort.LIMIT_DISTANCE, LimitSort.SPEED, LimitSort.TOPIC)
        5 -> listOf(LimitSort.MAIN_POWER, LimitSort.MAIN_GAIN, LimitSort.MAIN_INFLOW, LimitSort.MAIN_DIFF,
            LimitSort.SUPER_DIFF, LimitSort.MAIN_COST, LimitSort.MAIN_BUY, LimitSort.MAIN_SELL,
            LimitSort.MAIN_BUY_CANCEL, LimitSort.MAIN_SELL_CANCEL, LimitSort.MAIN_TIME)
        6 -> listOf(LimitSort.OPEN_TIMES, LimitSort.LAST_OPEN_TIME, LimitSort.TOPIC)
        else -> emptyList()
    }
}
