package com.selmetix.f5.bottom.model

/**
 * The kind of the F5 tab on show, which the titled cards' share button tracks its share under
 * (IndexInstituteBaseItemTitleView): [valueType] 0 information, 1 finance, 2 capital (F5CapitalFragment).
 */
data class F5ShareActionModel(val valueType: Int)
