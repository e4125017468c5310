package app.contact.request

import skyrequest.RequestModel

/** A user property to update: the user, which property (identity) and its new text. */
class UpdateUserMarkModel(
    val userId: Int,
    val identity: Byte,
    val info: String
) : RequestModel
