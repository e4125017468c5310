package contact

/** The member updates of a group members update (UpdateGroupMembersModel). */
class GroupMemberUpdate {

    /** One member's update: the ids to add to and remove from it. */
    class BondStockDistributionViewModel(
        val imUserId: Int,
        val addIds: IntArray? = null,
        val removeIds: IntArray? = null
    )
}
