/*
 * Carries the crmId, a Long, for a user info card query.
 */
package app.contact.request

import request.RequestModel

data class UserInfoCardQueryModel(
    val crmId: Long,
    )
    : RequestModel
