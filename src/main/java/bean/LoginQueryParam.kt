package bean

import skyrequest.RequestModel

/** The query, at login, of the groups and friends of the chat user loginUserId. */
class LoginQueryParam(val loginUserId: Int) : RequestModel
