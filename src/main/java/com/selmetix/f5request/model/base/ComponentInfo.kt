package com.selmetix.f5request.model.base

/** One of an index's heaviest components: its rank, code, name, change and weight. */
class ComponentInfo {
    var rank: Int = 0
    var windCode: String? = null
    var stockName: String? = null
    var changeValue: Float = 0f
    var changeRange: String? = null
    var weight: String? = null
}
