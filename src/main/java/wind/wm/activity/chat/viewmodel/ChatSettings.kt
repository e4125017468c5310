package wind.wm.activity.chat.viewmodel

/**
 * Numbers for what this device makes while chatting. Each call gives the next number of one
 * running sequence, so names built from the time and this number do not repeat in a process.
 */
object ChatSettings {
    private var sequence = 0

    /** The next number of the sequence: 1, 2, 3, ..., back to 1 after Int.MAX_VALUE. */
    @JvmStatic
    @Synchronized
    fun nextSequence(): Int {
        sequence = if (sequence == Int.MAX_VALUE) 1 else sequence + 1
        return sequence
    }

    /** The same object, for callers that reach it as an instance. */
    @JvmField
    val instance: ChatSettings = this

    /**
     * The number that a message made on this device takes into its local id (the group info's share
     * message calls it so): the next of the running sequence.
     */
    fun getBurnAfterRead(): Int = nextSequence()

    /** A number for a new local name, such as a temporary file. */
    @JvmStatic
    fun generateId(): Int = nextSequence()
}
