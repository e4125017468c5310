package wind.net.model.response

/** A message that shares a group (type 31). */
class GroupShareInfo(var model: GroupShareModel) : BaseInfo()
