package com.selmetix.bondmarketapi.bbq

import com.selmetix.bondmarketapi.bbq.model.BBQSchema

/**
 * The bond best-quotes (BBQ) service that the BBQ market screen asks for the user's filter
 * schemes and the sections they may see; it answers each through its own callback.
 */
interface BBQApi {
    fun getBBQSchemeListAndSectionIds(onSchemes: (List<BBQSchema>) -> Unit, onSectionIds: (List<String>) -> Unit)

    /** Checks the user's right to the BBQ market: onGranted when it holds, else onDenied. */
    fun checkPermission(onGranted: () -> Unit, onDenied: () -> Unit)
}
