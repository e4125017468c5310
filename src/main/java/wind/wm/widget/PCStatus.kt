package wind.wm.widget

/**
 * The PC side of a chat user's online status, as the contact query reports it (value is the code it
 * sends); PC_DEFAULT stands for a code the app does not know.
 */
enum class PCStatus(val value: Int) {
    PC_DEFAULT(-1),
    PC_OFFLINE(0),
    PC_ONLINE(1),
    PC_BUSY(2),
    PC_LEAVE(3),
    PC_DND(4),
    PC_HIDDEN(5)
}
