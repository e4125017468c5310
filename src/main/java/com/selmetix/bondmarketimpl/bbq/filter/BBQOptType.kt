package com.selmetix.bondmarketimpl.bbq.filter

/**
 * The groups of the BBQ filter's options, each with the bond query field that its options filter
 * (none for the scheme group, whose option picks a scheme) and the group it is a row of (NONE: a
 * group of its own). The bond types stand in four rows of one group.
 */
enum class BBQOptType(val fieldName: String?, private val parent: String? = null) {
    NONE(null),
    PLAN(null),
    SELF_GROUP("WindCode"),
    BOND_TYPE("BondTypeV5"),
    BOND_TYPE_FIRST("BondTypeV5", "BOND_TYPE"),
    BOND_TYPE_SECOND("BondTypeV5", "BOND_TYPE"),
    BOND_TYPE_THIRD("BondTypeV5", "BOND_TYPE"),
    BOND_TYPE_FOURTH("BondTypeV5", "BOND_TYPE"),
    BODY_LEVEL("CorporateRatingKeyV2"),
    TIME_LIMIT("RemainingTerm"),
    ENTERPRISE("CorpNature"),
    GUARANTEE("GuaranteeType"),
    INST("SourceCode");

    /** The group this one is a row of; NONE for a group of its own. */
    val groupParent: BBQOptType
        get() = parent?.let { valueOf(it) } ?: NONE
}
