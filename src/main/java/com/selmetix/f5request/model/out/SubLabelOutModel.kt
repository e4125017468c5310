package com.selmetix.f5request.model.out

import com.selmetix.f5request.model.base.SubLabelModel

/**
 * The answer with a security's theme labels: the server's result code, the JSON text and the
 * labels read from it (hottest first); errorCode is the result code once the labels are read.
 */
class SubLabelOutModel {
    var resultCode: Int = 0
    var str: String? = null
    val subLabels: MutableList<SubLabelModel> = ArrayList()

    @JvmField
    var errorCode: Int = 0
}
