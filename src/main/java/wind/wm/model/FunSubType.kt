package wind.wm.model

/**
 * The kinds of a function message (type 10): [subType] is the number in the first field of its
 * body (FunctionInfo.subType): 0 a personal card, 8 a group file. The numbers of the shared news,
 * bulletin, event, new-stock, report file and stock chart kinds are not in the first commit: they
 * are guessed (2, 3, 4, 6, 5, 1), kept apart from the two it gives.
 */
enum class FunSubType(val subType: Int) {
    CARD(0),
    STOCK(1),
    NEWS(2),
    BULLETIN(3),
    EVENT(4),
    REPORT(5),
    STOCK_NEW(6),
    GROUP_FILE(8)
}
