package labelrequest

import wind.wm.network.request.label.model.BindType

/**
 * A label bind request: [targetIds] of [loginId]'s contacts put under the label [afterLabelId] (when
 * [bindType] adds) or taken off [beforeLabelId] (when it deletes); [labelName] names the label.
 */
class LabelMembersRequest(
    val loginId: Int,
    val targetIds: IntArray,
    val beforeLabelId: Byte,
    val afterLabelId: Byte,
    val labelName: String,
    val bindType: BindType
)
