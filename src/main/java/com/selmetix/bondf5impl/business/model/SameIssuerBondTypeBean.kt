package com.selmetix.bondf5impl.business.model

/** A bond type of the same-issuer list's type filter: its name, its code and whether it starts checked. */
class SameIssuerBondTypeBean(val bondTypeName: String?, val _bondType: String?, val defaultCheck: Boolean)
