package com.selmetix.bondf5impl.business.model

/**
 * The listing place filter of the same-issuer list: its title and the value the report takes
 * ("" for all places). The places and their values are a guess: the first commit names only All.
 */
enum class SameIssuerMarketType(val title: String, val value: String) {
    All("全部", ""),
    Interbank("银行间", "IB"),
    Shanghai("上交所", "SH"),
    Shenzhen("深交所", "SZ");

    companion object {
        /** The place of the value; all places for a value that names none. */
        fun fromValue(value: String?): SameIssuerMarketType = values().firstOrNull { it.value == value } ?: All
    }
}
