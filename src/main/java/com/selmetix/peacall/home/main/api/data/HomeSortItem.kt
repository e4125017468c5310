package com.selmetix.peacall.home.main.api.data

/** One sort order of a live home list: its label and the value sent as the "sort" parameter. */
class HomeSortItem {
    var name: String = ""
    var value2: String = ""
}
