/*
 * Search inputs; data-class equality compares the attrArray field by reference, not content.
 */
package app.contact.request

import skyrequest.RequestModel

data class SearchUserModelEx(
    val loginUserId: Int,
    val mobiles: List<String>,
    val attrArray: ByteArray,
    val returnType: Byte = 1,
    val accountType: Byte = 23
) : RequestModel
