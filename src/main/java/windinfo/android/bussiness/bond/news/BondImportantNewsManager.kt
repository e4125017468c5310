/*
 * Sets up a single list request for the important-news card and passes callback registration
 * through to BondImportantNewsRequester. Callers register a callback before calling requestData.
 * Each request asks for the first page of five items from a fixed column, with the important flag
 * set.
 */
package windinfo.android.bussiness.bond.news

import com.selmetix.info.requester.ListDataCallback
import com.selmetix.log.log1.Logger

class BondImportantNewsManager {
    private val requester = BondImportantNewsRequester()
    fun registerCallback(dataCallback: ListDataCallback) {
        try {
            requester.addDataCallback(dataCallback)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    fun requestData() {
        try {
            val requestMap = HashMap<String, Any>()
            // The page size of 5 sets how many rows the card can show.
            requestMap["pagesize"] = 5
            requestMap["pageno"] = requester.firstPage()
            requestMap["newsColumnCode"] = "N80030801"
            requestMap["isImportant"] = "1"
            // The map is replaced on every call, so each request starts again from the first page.
            requester.setRequestMap(requestMap)
            requester.startRequest()
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    fun removeCallback(dataCallback: ListDataCallback) {
        try {
            requester.removeDataCallback(dataCallback)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, th)
        }
    }
    companion object
}
