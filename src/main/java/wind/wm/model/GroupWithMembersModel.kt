package wind.wm.model

/** A group with its members, as the member screens show them (see toGroupDetailModel). */
class GroupWithMembersModel(
    val group: GroupModel,
    @get:JvmName("memberList")
    val members: List<GroupMemberModel>
) {
    /** The group, in the form the member list reads it. */
    fun getGroupInfo(): GroupModel = group

    /** The members, in the form the member list reads them. */
    fun getMembers(): List<GroupMemberModel> = members
}
