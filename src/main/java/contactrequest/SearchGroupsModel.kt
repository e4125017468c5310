package contactrequest

import skyrequest.RequestModel

/** The query of the groups with the given ids, by the chat user loginUserId. */
class SearchGroupsModel(val loginUserId: Int, val groupIds: List<Int>) : RequestModel
