package wind.wm.model

/** A group with its members, as the member screens show them (see toGroupDetailModel). */
class GroupWithMembersModel(
    val group: GroupModel?,
    val members: List<GroupMemberModel?>
)
