package contactrequest

import skyrequest.RequestModel

/** A group search by the user ouId: by the group's display id (0 for none) or by its id as text ("" for none). */
class SearchGroupModel(val ouId: Int, val id: Int, val groupId: String) : RequestModel
