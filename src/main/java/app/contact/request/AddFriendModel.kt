/*
 * Carries the add-friend inputs; as a plain class it compares by identity.
 */
package app.contact.request

import skyrequest.RequestModel
import wind.wm.network.request.contact.AddFriendType

class AddFriendModel(
    val loginId: Int,
    val type: AddFriendType,
    val email: String,
    val content: String
) : RequestModel
