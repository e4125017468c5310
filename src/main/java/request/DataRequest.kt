package request

import android.os.Handler
import android.os.Looper
import callback.QueryCallback
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import query.QueryResult2
import skydata.SkyResult

/**
 * A security's price series by period (the K-line bars the returns of an index are worked out
 * from), for its subscribers. The first commit's market data client (the Cosmos server) is not in
 * this build, so a subscription is this build's data query to the sky server:
 * `report name=F5.KLine.Series windCode=[code] type=[type] cycle=[cycle] count=[count] endDate=[endDate] adjust=[adjust]`,
 * cycle 2 monthly and 3 yearly bars, count bars up to endDate (0 the latest), oldest first, with
 * the columns _DATE (yyyyMMdd), MATCH (the close) and PRECLOSE (the close before the first bar).
 * The answer reaches the callback once, on the main thread, as a QueryResult2 (null for an error);
 * a callback unsubscribed before hears nothing.
 */
object DataRequest {
    private val main = Handler(Looper.getMainLooper())
    private val subscribed = HashMap<String, MutableSet<QueryCallback>>()

    /** description names the query in the sky log. */
    @JvmStatic
    fun subscribe(type: Int, description: String, windCode: String, count: Int, endDate: Int, cycle: Int,
                  adjust: Int, callback: QueryCallback) {
        synchronized(subscribed) { subscribed.getOrPut(windCode) { HashSet() }.add(callback) }
        val command = "report name=F5.KLine.Series windCode=[$windCode] type=[$type] cycle=[$cycle] count=[$count] " +
                "endDate=[$endDate] adjust=[$adjust]"
        SkyFund.requestReport(command, SkyLogInfo(description), object : ISkyDataListenerEx {
            override fun OnSkyCallback(skyResult: SkyResult?) = answer(windCode, callback, QueryResult2.of(skyResult))

            override fun OnSkyError(cmdId: Int, errorNo: Int) = answer(windCode, callback, null)
        })
    }

    @JvmStatic
    fun unsubscribe(windCode: String, callback: QueryCallback) {
        synchronized(subscribed) { subscribed[windCode]?.remove(callback) }
    }

    private fun answer(windCode: String, callback: QueryCallback, result: QueryResult2?) {
        main.post {
            val listening = synchronized(subscribed) { subscribed[windCode]?.contains(callback) == true }
            if (listening) {
                callback.onSuccess(result as Any?)
            }
        }
    }
}
