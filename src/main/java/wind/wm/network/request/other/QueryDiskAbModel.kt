package wind.wm.network.request.other

import skyrequest.RequestModel

/** The query of the feature switches (A/B items) of the account crmId, for the chat user loginUserId. */
class QueryDiskAbModel(val crmId: Int, val loginUserId: Int) : RequestModel
