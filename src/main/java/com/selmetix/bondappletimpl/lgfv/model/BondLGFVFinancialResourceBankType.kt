package com.selmetix.bondappletimpl.lgfv.model

import windinfo.android.brimelin.R

/**
 * The kinds of bank whose credit to an area's LGFVs the financial resource table shows, each with
 * the code the credit support query takes and its name. All stands for no bank filter. The codes
 * are this build's: the first commit names the kinds but not their codes.
 */
enum class BondLGFVFinancialResourceBankType(private val code: String, val nameRes: Int) {
    All("0", R.string.bond_lgfv_bank_type_all),
    PolicyBanks("1", R.string.bond_lgfv_bank_type_policy),
    LargeStateOwnedBanks("2", R.string.bond_lgfv_bank_type_large_state_owned),
    JointStockBanks("3", R.string.bond_lgfv_bank_type_joint_stock),
    CityCommercialBanks("4", R.string.bond_lgfv_bank_type_city_commercial),
    RuralFinancialInstitutions("5", R.string.bond_lgfv_bank_type_rural),
    ForeignBanks("6", R.string.bond_lgfv_bank_type_foreign);

    fun getCode(): String = code

    companion object {
        fun of(code: String): BondLGFVFinancialResourceBankType? = values().firstOrNull { it.code == code }
    }
}
