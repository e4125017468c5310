package app.contact.request

import request.RequestModel
import wind.wm.network.request.contact.GroupInviteConfirmType

/**
 * The answer to an invitation into a group: who answers, the answer, the user who invited
 * (origindataId), the group, the reply text and the notice it answers.
 */
data class GroupInviteConfirmRequest(
    val loginUserId: Int,
    val status: GroupInviteConfirmType,
    val origindataId: Int,
    val groupId: Int,
    val validate: String?,
    val messageId: Int,
    val groupName: String?
) : RequestModel {
    /** The answer, under the name the view model reads it by. */
    val type: GroupInviteConfirmType get() = status
}
