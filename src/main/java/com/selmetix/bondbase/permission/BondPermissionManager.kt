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

    /** The manager under the name the Java callers reach it by. */
    @JvmField
    val instance: BondPermissionManager = this

    /**
     * Whether the account may see the market makers' quotes of the bond watchlist. The right's
     * code is not part of this build, so no account holds it.
     */
    fun hasAgencyPermission(): Boolean = false

    /**
     * Whether the account may see this broker's quotes of the bond. The rights' codes are not part
     * of this build, so no account holds them.
     */
    fun hasBrokerPermission(windCode: String?, broker: String?): Boolean = false

    /**
     * Whether the account may open the bond market's locked tabs (the interest-rate swap papers).
     * The right's code is not part of this build, so no account holds it.
     */
    fun hasPermission(): Boolean = false

    /**
     * Whether the account may see the NCD offers of this quote source. The rights' codes are not
     * part of this build, so no account holds them.
     */
    fun hasPermission(sourceCode: String?): Boolean = false

    /**
     * Whether the account may see the price and direction of this broker's (source's) deals of the
     * bond. The rights' codes are not part of this build, so no account holds them.
     */
    fun hasSourcePermission(windCode: String?, sourceCode: String?): Boolean = false

    /**
     * Whether the account may see the China bond (CNBD) valuations of this valuation type. The
     * rights' codes are not part of this build, so no account holds them.
     */
    fun hasCnbdPermission(type: Int): Boolean = false

    /**
     * The quote sources (source codes) of the NCD offers that the account may see. The rights'
     * codes are not part of this build, so no account holds them.
     */
    fun getSourceCodes(): List<String> = emptyList()

    /** Adds the rights an administrator may switch in the debug settings: the module's codes. */
    fun addAdminRights(list: MutableList<String>) = addPermissionCodes(list)

    /** Adds the bond module's codes that list does not hold yet. */
    fun addPermissionCodes(list: MutableList<String>) {
        if (!list.contains(BOND_ADMIN)) {
            list.add(BOND_ADMIN)
        }
    }
}
