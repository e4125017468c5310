package com.selmetix.bondf5impl.business.model

/**
 * A bond type of the same-issuer list's type filter: its name, its code, whether it is checked
 * (at first as the report says, then as the user picks) and its English code.
 */
class SameIssuerBondTypeBean(
    val bondTypeName: String?,
    val _bondType: String?,
    var defaultCheck: Boolean,
    val _bondTypeEn: String? = null
)
