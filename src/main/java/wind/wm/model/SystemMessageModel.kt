package wind.wm.model

import java.io.Serializable
import wind.wm.db.entity.SystemMessageActionStatus

/** A system notice as the notice screens show it (see toSystemMessageModel). */
class SystemMessageModel(
    val id: Int,
    val loginId: Int,
    val sourceId: Int,
    val msgType: Byte,
    val content: String?,
    val title: String?,
    val timeText: String?,
    val timeMillis: Long,
    val groupName: String?,
    val avatarUri: String?,
    var actionStatus: SystemMessageActionStatus
) : Serializable {
    /** The group a group notice is about; 0 for a notice about a user. */
    var groupId: Int = 0

    // The notice under the names the notice screens read it by: its id, sender, kind (0 join
    // request, 1 friend request, 2 group invitation, 3 invitation feedback), text and date.
    val messageId: Int get() = id
    val sendUserId: Int get() = sourceId
    val userAction: Byte get() = msgType
    val messageContent: String get() = content.orEmpty()
    val messageDate: String get() = timeText.orEmpty()

    /** The sender's name: the notice's title. */
    val sendUserName: String get() = title.orEmpty()

    /** The sender's company; the store keeps none, so it is empty. */
    val sendUserCompany: String get() = ""
}
