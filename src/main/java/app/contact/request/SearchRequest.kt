package app.contact.request

import skyrequest.RequestModel

/** A user search by the chat user loginUserId for keyword (a name, account or id). */
class SearchRequest(val loginUserId: Int, val keyword: String) : RequestModel
