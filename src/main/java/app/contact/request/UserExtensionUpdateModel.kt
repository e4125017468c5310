/*
 * Carries a user id, an ids string and an info type that defaults to STICKY_ON_TOP.
 */
package app.contact.request

import skyrequest.RequestModel
import wind.wm.network.request.contact.model.InfoType

data class UserExtensionUpdateModel(
    val imUserId: Int,
    val ids: String,
    val infoType: InfoType = InfoType.STICKY_ON_TOP
) : RequestModel
