package wind.wm.db.entity

/** How a system notice that asks for an answer stands: not answered, agreed or refused. */
enum class SystemMessageActionStatus {
    NORMAL,
    AGREE,
    REFUSE
}
