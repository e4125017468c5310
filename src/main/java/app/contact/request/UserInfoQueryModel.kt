/*
 * Query input; infoVersion, userIdType and returnInfoType are mutable and default to 0, 1 and 1.
 */
package app.contact.request

import skyrequest.RequestModel

data class UserInfoQueryModel(
    val imUserId: Int,
    val attrArray: ByteArray,
    val userIds: IntArray,
    var infoVersion: Int = 0,
    var userIdType: Byte = 1,
    var returnInfoType: Byte = 1,
) : RequestModel
