package com.selmetix.lib.active.billboard.api.data

/**
 * The ranking list (billboard) label of an anchor in a list: the label's text and the list it
 * opens (its id, type, ranking type and that type's parameter). Filled from the server's answer.
 */
class SimpleBoardItem {
    var specialListId: Int = 0
    var labelName: String? = null
    var type: String? = null
    var rankingType: String? = null
    var rankingTypeParam: String? = null
}
