/*
 * Sends a security type report request for one code; FundEnumCallback parses the reply and
 * completes the caller's callback.
 */
package fund

import com.google.common.util.concurrent.FutureCallback
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund

class FundRequestManager {
    fun requestSecurityType(windCode: String, callback: FutureCallback<Boolean>) {
        try {
            // For "000001.OF" the query ends with "windCode=000001.OF"; a throw while building or
            // sending the request is only logged.
            val request = "report name=PA.PASecuriityType windCode=%s".format(windCode)
            SkyFund.request(request, SkyLogInfo("基金细分类型"), FundEnumCallback(callback, windCode))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.fragment.fund.request.FundRequestManager", e)
        }
    }

}
