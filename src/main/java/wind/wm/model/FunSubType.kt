package wind.wm.model

/**
 * The kinds of a function message (type 10): [subType] is the number in the first field of its
 * body (FunctionInfo.subType): 0 a personal card, 8 a group file.
 */
enum class FunSubType(val subType: Int) {
    CARD(0),
    GROUP_FILE(8)
}
