package com.selmetix.bondbase.permission

/**
 * The bond module's permission codes, which the app asks the server about for the user.
 */
object BondPermissionManager {
    /** The bond quote administrator's right (the bond debug settings check it). */
    const val BOND_ADMIN = "BD_QM_BBQ_ADMIN"

    /**
     * Whether the account may see a bond's X-Bond quotes (CFETS). The right's code is not part of
     * this build, so no account holds it.
     */
    fun hasXBondPermission(): Boolean = false

    /** Adds the bond module's codes that list does not hold yet. */
    fun addPermissionCodes(list: MutableList<String>) {
        if (!list.contains(BOND_ADMIN)) {
            list.add(BOND_ADMIN)
        }
    }
}
