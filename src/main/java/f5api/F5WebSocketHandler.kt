/*
 * Contract for subscribing to quote and detail updates per wind code through callbacks. It also
 * sets an OkHttp WebSocketListener, which may be null.
 */
package f5api

import java.util.ArrayList

import http.HttpCallback
import detail.DetailCallback
import okhttp3.WebSocketListener

interface F5WebSocketHandler : ConfigIds {
    fun subscribeQuote(windCode: String, listener: HttpCallback<String>)
    fun subscribeDetail(windCode: String, listener: DetailCallback)
    fun setSocketListener(listener: WebSocketListener?)
    /**
     * Subscribes several codes with a single listener and also takes a list of integers to
     * exclude.
     */
    fun subscribeBatch(windCodes: Array<String>, listener: HttpCallback<String>, excludeList: ArrayList<Int>)
}
