package windinfo.android.bussiness.limitupseizeup

/**
 * A column of the limit-up lists: its title (value), the field id the list is sorted by when its
 * header is tapped (sortId; 0 for a column that is not sorted), its place code (index) and whether
 * its header opens an explanation (hasTip). The place codes that the lists treat apart: 4 (the
 * day's little trend), 101 (the topics) and -3 (the close, shown for a past day) are text headers;
 * -2 (the change rate) sorts only on the latest day; 10 (the latest price) shows only on the latest
 * day. A row's value of a column is its field of the column's name, or the pushed quote for the
 * quote columns.
 */
enum class LimitSort(val index: Int, val sortId: Int, val value: String, val hasTip: Boolean = false) {
    TREND(4, 0, "分时走势"),
    NEW_PRICE(10, 3, "最新价"),
    CLOSE_PRICE(-3, 0, "收盘价"),
    CHANGE_RATE(-2, 187, "涨跌幅"),
    TOPIC(101, 0, "所属题材"),
    FIRST_LIMIT_TIME(1, 1, "首次涨停"),
    LIMIT_DAYS(2, 2, "连板天数"),
    SEAL_AMOUNT(3, 4, "封单额"),
    LIMIT_DISTANCE(5, 5, "距涨停"),
    SPEED(6, 6, "涨速"),
    OPEN_TIMES(7, 7, "开板次数"),
    LAST_OPEN_TIME(8, 8, "最后开板"),
    MAIN_POWER(20, 20, "主力强度", true),
    MAIN_GAIN(21, 21, "主力收益", true),
    MAIN_INFLOW(22, 22, "主力净流入", true),
    MAIN_DIFF(23, 23, "主力分歧", true),
    SUPER_DIFF(24, 24, "超大单分歧", true),
    MAIN_COST(25, 25, "主力成本", true),
    MAIN_BUY(26, 26, "主力买入次数", true),
    MAIN_SELL(27, 27, "主力卖出次数", true),
    MAIN_BUY_CANCEL(28, 28, "主力撤买", true),
    MAIN_SELL_CANCEL(29, 29, "主力撤卖", true),
    MAIN_TIME(30, 30, "主力时间", true);
}
