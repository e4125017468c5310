package wind.wm.db.entity

/**
 * How a system notice that asks for an answer stands: not answered, agreed or refused; value is
 * the stored action_status.
 */
enum class SystemMessageActionStatus(val value: Byte) {
    NORMAL(0),
    AGREE(1),
    REFUSE(2)
}
