package wind.wm.model

/**
 * The logged-in user's, or a member's, role in a chat group. roleValue is the role byte of the
 * chat server's member lists (0 member, 1 manager, 2 creator); OTHER is someone not in the group.
 */
enum class GroupRole(val roleValue: Byte) {
    NORMAL(0),
    MANAGER(1),
    CREATE(2),
    OTHER(-1)
}
