package app.contact.request

import request.RequestModel
import wind.wm.network.request.contact.GroupApplyConfirmType

/**
 * The answer to a request to join a group: who answers, the answer, the user who asked
 * (origindataId), the group, the reply text and the notice it answers.
 */
data class GroupApplyConfirmRequest(
    val loginUserId: Int,
    val status: GroupApplyConfirmType,
    val origindataId: Int,
    val groupId: Int,
    val validate: String?,
    val messageId: Int,
    val groupName: String?
) : RequestModel {
    /** The answer, under the name the view model reads it by. */
    val type: GroupApplyConfirmType get() = status
}
