package com.selmetix.f5.bottom.parsedata

/** A group of the finance tab's short tables (e.g. the key indicators): its name and its tables. */
class FinanceSimpleGroupModel {
    var name: String? = null
    var itemList: MutableList<FinanceSimpleItemModel>? = null
}

/** One short table of a group: its name (the tab caption). */
class FinanceSimpleItemModel {
    var name: String? = null
}
