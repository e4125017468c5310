package skyclient

import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx

/**
 * Sends a data query command (such as "report name=...") over the app's sky client, under the name
 * that the overseas bond requests use: the query goes through SkyFund.
 */
object SkyClient {
    /** Returns the request's serial number, or SkyFund's code when it was not sent. */
    @JvmStatic
    fun sendRequest(command: String, info: SkyLogInfo, listener: ISkyDataListenerEx): Int =
        SkyFund.request(command, info, listener)
}
