/*
 * Holds the fields a new-friend confirmation request needs, including an optional reply text.
 */
package app.contact.request

import request.RequestModel
import wind.wm.network.request.contact.NewFriendConfirmType

data class NewFriendConfirmModel(
    val sendUserId: Int,
    val messageId: Int,
    val loginId: Int,
    val type: NewFriendConfirmType,
    val replyContent: String?)
    : RequestModel
