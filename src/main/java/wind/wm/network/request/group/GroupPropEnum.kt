package wind.wm.network.request.group

/** A property of a chat group that a group setting can give, sent as its code byte. */
enum class GroupPropEnum(val code: Byte) {
    /** The group's kind (e.g. "6", a multi-user chat). */
    GROUP_TYPE(3),

    /** The group's name, as the group info page renames it (this code is this build's: the code names none). */
    NAME(1)
}
