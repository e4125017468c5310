package app.contact.request

import skyrequest.RequestModel

/** The request to join a group: who asks, which group, and the message for the group's owner. */
class JoinGroupRequest2(
    val loginUserId: Int,
    val groupId: Int,
    val verifyMessage: String
) : RequestModel
