package wind.wm.network.request.contact

/** Whether a no-disturb request sets or clears it, for users or for groups; sent as its value byte. */
enum class SetNoDisturbActionType(val value: Byte) {
    USER(1),
    USER_CANCEL(2),
    GROUP(3),
    GROUP_CANCEL(4)
}
