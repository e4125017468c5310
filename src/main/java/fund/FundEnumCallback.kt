/*
 * Handles the reply to a fund type lookup. It reads the type code from the reply's first row, maps
 * it to a FundTypeEnum2 value and caches it under the requested code in
 * StockFinanceData.fundTypeCache2. It then reports success or failure to the given FutureCallback.
 */
package fund

import com.google.common.util.concurrent.FutureCallback
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import wind.android.f9.model.FundTypeEnum2
import wind.android.f9.util.StockFinanceData

class FundEnumCallback(private val callback: FutureCallback<Boolean>, private val windCode: String) :
        ISkyDataListenerEx {

    override fun OnSkyCallback(data: SkyResult) {
        try {
            if (data.rows != null && data.rows.size > 0) {
                // Only the first row is read, and its second column holds the code; a row with a
                // single element caches nothing but still reports success.
                val list = data.rows[0] as List<String>
                if (list.size > 1) {
                    val fundTypeStr = list[1] as String?
                    if (fundTypeStr != null) {
                        // Codes match ignoring case, so "etf" gives ETF; any other code, such as
                        // "QDII", caches null for this windCode.
                        val f9FundTypeEnum = if (fundTypeStr.equals("LC", ignoreCase = true)) {
                            FundTypeEnum2.LC
                        } else if (fundTypeStr.equals("XT", ignoreCase = true)) {
                            FundTypeEnum2.XT
                        } else if (fundTypeStr.equals("J", ignoreCase = true)) {
                            FundTypeEnum2.J
                        } else if (fundTypeStr.equals("MF", ignoreCase = true)) {
                            FundTypeEnum2.MF
                        } else if (fundTypeStr.equals("ETF", ignoreCase = true)) {
                            FundTypeEnum2.ETF
                        } else {
                            null
                        }
                        StockFinanceData.fundTypeCache2[windCode] = f9FundTypeEnum
                    }
                }
            }
            // Reached whenever parsing throws nothing, even when there are no rows, so true means
            // a reply arrived, not that a type was found.
            callback.onSuccess(true)
        } catch (e: Throwable) {
            // A failed cast or a throwing callback is only logged under this tag, and the callback
            // is then not invoked.
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.request.FundRequestManager\$requestFundEnum\$1", e)
        }

    }

    override fun OnSkyError(code: Int, serialNum: Int) {
        try {
            callback.onSuccess(false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.request.FundRequestManager\$requestFundEnum\$1", e)
        }

    }

}
