package entity

import androidx.room.Embedded
import androidx.room.Relation

/** A group row with its member rows (GroupDao.getGroupWithDetail). */
class GroupDetail(
    @field:Embedded val conversationInfo: ConversationInfo,
    @field:Relation(parentColumn = "group_id", entityColumn = "group_id")
    val members: List<GroupMemberEntity>
)
