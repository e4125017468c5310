package com.selmetix.f5request.model.base

/** The answer of a common system request: its table's rows, each row its cells as texts. */
class CommOutModel {
    var dataList: List<List<String>> = ArrayList()
}
