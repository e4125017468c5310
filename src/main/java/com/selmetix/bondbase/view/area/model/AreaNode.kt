package com.selmetix.bondbase.view.area.model

/**
 * A place of the area picker (province, city, district): its area code and the places under it.
 */
class AreaNode(
    var code: String = "",
    var children: MutableList<AreaNode>? = null,
)
