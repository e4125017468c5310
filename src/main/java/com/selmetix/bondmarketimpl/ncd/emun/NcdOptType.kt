package com.selmetix.bondmarketimpl.ncd.emun

import windinfo.android.brimelin.R

/**
 * The groups of the NCD offer filter (NcdOptionsActivity), each with its title and its bundled
 * option list (res/values/arrays_ncd.xml, one "name|value" a line, the group's "all" first):
 * the own banks' issuers (the picked issuers' ids), the issuer's bank nature (CorpNatureBank), the
 * non-bank and volume limits (SourceShow, Volumeofr) and the quote source (SourceCode).
 */
enum class NcdOptType(val titleRes: Int, val optionsRes: Int) {
    OPTIONAL_BANK(R.string.bond_market_ncd_opt_optional_bank, R.array.bond_market_ncd_opt_optional_bank),
    INST(R.string.bond_market_ncd_opt_inst, R.array.bond_market_ncd_opt_inst),
    LIMIT_NO_BANK_OF_VOL(R.string.bond_market_ncd_opt_limit, R.array.bond_market_ncd_opt_limit),
    INSTITUTION_ORGAN(R.string.bond_market_ncd_opt_organ, R.array.bond_market_ncd_opt_organ)
}
