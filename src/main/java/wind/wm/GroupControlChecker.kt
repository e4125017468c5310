package wind.wm

/**
 * Reads one switch of a group's control word: on when its bit is 1.
 */
object GroupControlChecker {

    @JvmField
    val instance: GroupControlChecker = this

    @JvmStatic
    fun isControlEnabled(control: Long, index: GroupControlIndex): Boolean =
        (control shr index.bit) and 1L == 1L

    @JvmStatic
    fun hasControl(control: Long, index: GroupControlIndex): Boolean = isControlEnabled(control, index)

    /** The same check under the name the chat input uses (GroupControlUtil.isOn). */
    @JvmStatic
    fun isOn(control: Long, index: GroupControlIndex): Boolean = isControlEnabled(control, index)
}
