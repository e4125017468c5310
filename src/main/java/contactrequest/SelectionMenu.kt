package contactrequest

import skyrequest.RequestModel

/** A change of a group's state by its manager: who asks, which group, and the action's code. */
class SelectionMenu(val loginUserId: Int, val groupId: Int, val actionType: Byte) : RequestModel
