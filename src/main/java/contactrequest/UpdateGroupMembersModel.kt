package contactrequest

import skyrequest.RequestModel

/** Updates of a group's members: for each member, the ids to add to and remove from it. */
class UpdateGroupMembersModel(
    val groupId: Int,
    val members: Array<Item>
) : RequestModel {

    class Item(
        val imUserId: Int,
        var addIds: IntArray? = null,
        var removeIds: IntArray? = null
    )
}
