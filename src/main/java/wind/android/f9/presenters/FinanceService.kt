/*
 * Resolves the code used for finance data from a wind code and passes it asynchronously to a
 * caller-supplied function. Only type 0x07 or 0x09 from FundCodeUtil triggers a lookup. Such a
 * lookup is answered from a 20-entry cache when possible and otherwise by a SkyFund report
 * request. FinanceCodeCallback fills the cache from each reply, so a later call for the same wind
 * code returns without a request. Every other type passes the wind code back unchanged and at
 * once.
 */
package wind.android.f9.presenters

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import utils.MagnifierSupport
import windcode.FundCodeUtil

class FinanceService {
    companion object {

        /**
         * Shared by all callers, keyed by wind code, and written only by FinanceCodeCallback after
         * a reply that holds a code.
         */
        private val cache: MagnifierSupport<String, String> = MagnifierSupport(20)

        fun getFinanceCode(windCode: String, callback: (String) -> Unit) {
            val code = FundCodeUtil.getCodeType(windCode)
            when (code) {
                0x07 -> {

                    // On a cache hit the callback runs synchronously, before this method returns.
                    // On a miss it runs later, from the report reply, or never.
                    if (cache.get(windCode) != null) {
                        val cacheCode = cache.get(windCode)
                        if (cacheCode != null) {
                            callback(cacheCode)
                        }
                        return
                    } else {
                        SkyFund.requestReport("report name=Bond.F9.ABSCommonTitle13 windCode=[$windCode]", SkyLogInfo("请求财务数据专用代码"), FinanceCodeCallback(windCode, callback))
                    }

                }
                0x09 -> {
                    if (cache.get(windCode) != null) {
                        val cacheCode = cache.get(windCode)
                        if (cacheCode != null) {
                            callback(cacheCode)
                        }
                        return
                    } else {
                        SkyFund.requestReport("report name=Bond.F9.ABSCommonTitle13 windCode=[$windCode]", SkyLogInfo("请求财务数据专用代码"), FinanceCodeCallback(windCode, callback))
                    }

                }
                else -> {
                    // Types other than 0x07 and 0x09 need no lookup, so the input wind code itself
                    // is the result.
                    callback(windCode)
                }
            }
        }

        /**
         * The callback fires only when the first result row has at least three entries and its
         * third entry is a non-null string. In every other case, including OnSkyError, nothing is
         * passed to it.
         */
        private class FinanceCodeCallback(val windCode: String, val callback: (String) -> Unit) : ISkyDataListenerEx {
            override fun OnSkyCallback(skyResult: SkyResult?) {
                try {
                    if (skyResult?.resultList != null && skyResult.resultList.size >= 1) {
                        val list = skyResult.resultList[0] as? List<*>
                        if (list != null && list.size >= 3) {
                            // A null code ends the handler early, so nothing is cached and the
                            // callback does not run.
                            val financeCode = (list[2] as String?) ?: return
                            cache.put(windCode, financeCode)
                            callback(financeCode)
                        }
                    }
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.android.f9.presenters.FinanceService\$Companion\$getFinanceCode\$2", t)
                }
            }

            override fun OnSkyError(code: Int, serialNum: Int) {
            }
        }
    }
}
