/*
 * Bridges a SkyQuery callback to a suspended coroutine: it looks up the bond name for windCode and
 * resumes the waiting caller with a BondF5Result.
 */
package com.selmetix.bondf5impl.business

import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import melsarel.model.BondF5Result
import query.SkyQuery

class ActiveBondCallback(
  val windCode: String,
  val continuation: Continuation<BondF5Result>
) : SkyQuery.QueryCallback {

  override fun onQuery(
    origin: MutableMap<String, String>,
    transform: MutableMap<String, String>
  ) {
    try {
      // An English UI reads the transform map and any other language reads origin; a missing key
      // gives a null name, not an error.
      val sks = if (AppLanguageUtils.isEnglish()) transform else origin
      val name = sks[windCode]
      val f5Result = BondF5Result(windCode, name)
      continuation.resume(f5Result)
    } catch (t: Throwable) {
      Logger.getInstance()
        .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness\$getActiveBond\$2\$1", t)
    }
  }
}
