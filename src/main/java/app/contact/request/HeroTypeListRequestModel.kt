/*
 * Carries the single field this request serializes: loginUserId.
 */
package app.contact.request

import skyrequest.RequestModel

data class HeroTypeListRequestModel(
    val loginUserId: Int
) : RequestModel
