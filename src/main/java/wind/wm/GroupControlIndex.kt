package wind.wm

/**
 * The switches a group's control word (groupControl, a bit set the server sends) holds: bit is the
 * switch's bit, counted from 0 (bit 0 closes the group to add requests).
 */
enum class GroupControlIndex(val bit: Int) {
    GROUP_MUTE(1),
    DISABLE_PRIVATE_CHAT(2),
    HIDE_LIST(3),
    ALLOW_MEMBER_INVITE(4),
    DISABLE_RENAME(5)
}
