/*
 * Immutable input for QuitGroupRequest, which writes these three fields in declaration order.
 */
package app.contact.request

import skyrequest.RequestModel

data class QuitGroupRequestModel(
    val loginId: Int,
    val groupId: Int,
    val groupType: Byte
) : RequestModel
