package app.contact.request

import skyrequest.RequestModel

/** The friend categories query: the login user and the property ids of the categories asked for. */
class FriendCategoryQueryModel(
    val loginId: Int,
    val propIdList: ByteArray
) : RequestModel
