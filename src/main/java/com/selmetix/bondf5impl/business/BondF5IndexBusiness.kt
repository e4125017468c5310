/*
 * Loads a bond code's trading history from SkyFund, wraps it in a BondCodeHolder and dispatches
 * it, then looks up that holder's active bond through SkyQuery and dispatches the result.
 * initBusiness runs both steps in order inside the lifecycle scope. History maps are kept in a
 * shared cache keyed by upper-case code and guarded by synchronized blocks. Request failures are
 * logged and become null results rather than exceptions.
 */
package com.selmetix.bondf5impl.business

import android.util.ArrayMap
import androidx.lifecycle.lifecycleScope
import base.BaseBusiness
import com.selmetix.bondf5impl.SkyErrorException
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import melsarel.model.BondCodeHolder
import melsarel.model.BondF5Result
import skydata.SkyResult
import query.SkyQuery

class BondF5IndexBusiness : BaseBusiness() {

  /**
   * 按大写代码缓存的历史数据
   */
  val cache = ArrayMap<String, ArrayMap<String, String>>()

  override fun initBusiness() {
    try {
      // Nothing loads when there is no lifecycle owner.
      val scope = lifecycleOwner?.lifecycleScope ?: return
      scope.launch {
        try {
          // An exception from loadHistory falls back to an empty map, but a null return from it is
          // passed on as is.
          val history = try {
            loadHistory(windCode())
          } catch (t: Throwable) {
            ArrayMap<String, String>()
          }

          val f5Result = BondCodeHolder(history)
          dispatchResult(BondCodeHolder::class.java, f5Result)

          // When the holder reports no active bond code, the coroutine stops after the first
          // dispatch.
          val windCode = f5Result.activeBondCode() ?: return@launch
          val result = queryActiveBond(windCode)
          // The result is dispatched under its runtime class; a failed query gives null and
          // dispatches nothing.
          result?.let { dispatchResult(it.javaClass, it) }
        } catch (t: Throwable) {
          Logger.getInstance()
            .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness\$initBusiness\$1", t)
        }
      }
    } catch (t: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness", t)
    }
  }

  /**
   * 加载历史数据，优先读取缓存
   */
  suspend fun loadHistory(windCode: String): ArrayMap<String, String>? {
    return try {
      val sb = ArrayMap<String, String>()
      // Codes "abc" and "ABC" share one cache entry, yet the request still sends the code in its
      // original case.
      val upperCase = windCode.uppercase()
      // The lock covers only the lookup, so two concurrent misses both send a request and the
      // later write wins.
      val find = synchronized(cache) {
        cache[upperCase]
      }
      // This returns the cached map from loadHistory itself, skipping the request.
      find?.let { return it }

      requestChgHistory(windCode, upperCase, sb)
    } catch (t: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness", t)
      null
    }
  }

  suspend fun requestChgHistory(
    windCode: String,
    upperCase: String,
    sb: ArrayMap<String, String>
  ) = try {
    // Suspends until a callback fires; if neither fires, the caller stays suspended.
    suspendCoroutine<ArrayMap<String, String>> { continuation ->
      SkyFund.request(
        "report name=Bond.SpecialReport.NationalAndCDBBond10YTransaction20" +
          " showcolumnname=_startDate,_tradeCode,_securityChineseName sort=[0=DESC] code=$windCode",
        SkyLogInfo(),
        object : ISkyDataListenerEx {
          override fun OnSkyCallback(proto: SkyResult?) {
            try {
              // The map is stored even when rows are null or empty, so an empty answer is cached
              // and not requested again.
              fillCache(proto?.rows, sb)

              synchronized(cache) {
                cache[upperCase] = sb
              }

              continuation.resume(sb)
            } catch (t: Throwable) {
              Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness\$requestChgHistory\$2\$1", t)
            }
          }

          override fun OnSkyError(error: Int, requestId: Int) {
            try {
              // The rethrown SkyErrorException reaches the outer catch, so requestChgHistory
              // returns null on an error.
              continuation.resumeWithException(SkyErrorException(error, requestId))
            } catch (t: Throwable) {
              Logger.getInstance()
                .tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness\$requestChgHistory\$2\$1", t)
            }
          }
        })
    }
  } catch (t: Throwable) {
    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness", t)
    null
  }

  private fun fillCache(
    rows: List<*>?,
    sb: ArrayMap<String, String>
  ) {
    try {
      // Rows that are not lists, or whose second and third cells are not non-blank strings, are skipped.
      if (rows.isNullOrEmpty()) return

      rows.forEach { r ->
        if (r !is List<*>) return@forEach
        // Indexes 1 and 2 are the second and third requested columns, after the date column.
        val tradeCode = r.getOrNull(1)
        val securiName = r.getOrNull(2)
        if (tradeCode !is String || securiName !is String) return@forEach
        if (tradeCode.isBlank() || securiName.isBlank()) return@forEach
        // Hyphens are dropped from keys, so "AB-12" is stored as "AB12"; a repeated trade code
        // keeps the name from its last row.
        sb[tradeCode.replace("-", "")] = securiName
      }
    } catch (t: Throwable) {
      Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness", t)
    }
  }

  private suspend fun queryActiveBond(
    windCode: String
  ) = try {
    // Suspends until ActiveBondCallback resumes it; any exception is logged and yields null.
    val f5Result = suspendCoroutine<BondF5Result> { continuation ->
      SkyQuery.query(arrayOf(windCode), ActiveBondCallback(windCode, continuation))
    }
    f5Result
  } catch (t: Throwable) {
    Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.business.BondF5IndexBusiness", t)
    null
  }
}
