package com.selmetix.f5request.model.out

import com.selmetix.f5request.model.base.GetBelongPlateModel

/** The answer about the sectors a security belongs to: the JSON text and the sectors read from it. */
class BelongPlateOutModel {
    var str: String? = null
    var dataList: List<GetBelongPlateModel>? = null
}
