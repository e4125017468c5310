package labelrequest

import wind.wm.network.request.label.model.LabelActionType
import wind.wm.network.request.label.model.TargetType

/** A label name request of [loginId]: [actionType] on the label [labelId] (0 for a new one) named [labelName]. */
class LabelNameRequest(
    val loginId: Int,
    val labelId: Byte,
    val labelName: String,
    val actionType: LabelActionType,
    val targetType: TargetType
)
