package com.selmetix.f5request.model.base

/** One bar of a histogram: its label, its count and the count's share of the whole. */
class HistogramInfo {
    var key: String? = null
    var value: Int = 0
    var percent: Float = 0f
}
