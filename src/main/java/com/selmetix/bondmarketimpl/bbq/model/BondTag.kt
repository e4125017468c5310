package com.selmetix.bondmarketimpl.bbq.model

/**
 * The tags of a quoted bond, parsed from the quote's "BondTag" JSON field: the first tag, the bond
 * type, the listing-market tag and the balloon (amortising) mark. A missing tag is null.
 */
data class BondTag(
    val tag1: String? = null,
    val bondType: String? = null,
    val listMarketTag: String? = null,
    val balloon: String? = null
)
