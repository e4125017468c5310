/*
 * No-disturb request inputs; equality compares the ids array by reference, not contents.
 */
package app.contact.request

import skyrequest.RequestModel
import wind.wm.network.request.contact.SetNoDisturbActionType

data class SetNoDisturbModel(
    val loginId: Int,
    val ids: IntArray,
    val type: SetNoDisturbActionType
) : RequestModel
