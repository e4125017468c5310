/*
 * Resumes a suspended coroutine with the integer that the ActionIds result callback maps to key.
 */
package com.selmetix.bondappletimpl.lgfv.viewmodel

import com.selmetix.log.log1.Logger
import windtype.ActionIds
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class WindTypeCallback(
    private val key: String, private val continuation: Continuation<Int?>) : ActionIds.Callback {
    override fun onWindTypeResult(
        codes: Array<out String>?,
        windTypeMap: HashMap<String, Int>,
        flag: Boolean
    ) {
        try {
            // A key missing from windTypeMap resumes with null; codes and flag are not read.
            continuation.resume(windTypeMap[key] )
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVComparisonViewModel\$getWindType\$2\$1", e)
        }
    }

}
