package com.selmetix.bondmarketimpl.ncd.emun

/**
 * The issuer groups that the NCD offer list shows one at a time, the first being the default:
 * state-owned and joint-stock banks (bank nature "1" or "2", rated AAA), the other AAA issuers,
 * AA+, AA, AA-, and the issuers of any other rating. NcdOneLevelViewModel.buildQuery asks for a
 * group with these rules, and [of] sorts an offer into its group by the same rules.
 */
enum class CorpNatureBankType {
    STATE_OWNED,
    AAA,
    AA_UP,
    AA,
    AA_DOWN,
    OTHER;

    companion object {
        /** The group of an issuer of this bank nature and rating. */
        fun of(corpNatureBank: String?, rating: String?): CorpNatureBankType = when (rating) {
            "AAA" -> if (corpNatureBank == "1" || corpNatureBank == "2") STATE_OWNED else AAA
            "AA+" -> AA_UP
            "AA" -> AA
            "AA-" -> AA_DOWN
            else -> OTHER
        }
    }
}
