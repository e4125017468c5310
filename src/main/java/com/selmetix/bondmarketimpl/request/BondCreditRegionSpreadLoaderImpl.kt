package com.selmetix.bondmarketimpl.request

import java.util.concurrent.ConcurrentHashMap

/**
 * The loader of the bond market's regional credit spreads (a Tangram card's, registered by
 * BondTangramRegistrar, which is not in the build). It keeps each region's id with the EDB code of
 * its spread series, which the jump "bond_credit_region_spread_detail" opens; none is kept until
 * its card loads.
 */
class BondCreditRegionSpreadLoaderImpl {
    companion object {
        private val regionCodeMap = ConcurrentHashMap<String, String>()

        /** Each region's id with its spread's EDB code, as loaded. */
        @JvmStatic
        fun getRegionCodeMap(): MutableMap<String, String> = regionCodeMap
    }
}
