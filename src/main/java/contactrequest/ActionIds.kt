package contactrequest

import skyrequest.RequestModel

/** Handing a group to a new leader: who asks (loginUserId), which group, and the new leader. */
class ActionIds(val loginUserId: Int, val groupId: Int, val newLeaderId: Int) : RequestModel
