package r80

import com.selmetix.info.requester.AbstractListRequester
import com.selmetix.info.requester.InfoRepository
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import welsatia.net.WelsaTiaListRequester

/**
 * The announcements (bulletins) of the securities that the list's "windCodes" parameter names
 * (a list of codes or codes joined by commas), a page at a time: the bulletin list query
 * (WelsaTiaListRequester) with those codes as its filter; its items are the bulletins' titles.
 */
class AnnounceRepository : InfoRepository {
    override fun request(params: Map<String, Any>, onResult: (items: List<Any?>?, errorCode: Int) -> Unit) {
        val requester = WelsaTiaListRequester("more", windCodesOf(params), ArrayList(), null)
        requester.setCurrPageIndex(params[AbstractListRequester.PARAM_PAGE_NO]?.toString()?.toIntOrNull()
            ?: AbstractListRequester.FIRST_PAGE)
        val sent = requester.startRequest(object : ISkyDataListenerEx {
            override fun OnSkyCallback(skyResult: SkyResult?) {
                onResult(skyResult?.dataList?.toList() ?: emptyList(), 0)
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                onResult(null, errorNo)
            }
        })
        // A request that was not sent (no codes, no network) answers nothing of itself.
        if (sent <= 0) {
            Logger.getInstance().writeLog(TAG, "announcements not requested: $sent")
            onResult(null, sent)
        }
    }

    companion object {
        private const val TAG = "AnnounceRepository"
        const val PARAM_WIND_CODES = "windCodes"

        @JvmStatic
        fun windCodesOf(params: Map<String, Any>): List<String> = when (val codes = params[PARAM_WIND_CODES]) {
            null -> emptyList()
            is Collection<*> -> codes.mapNotNull { it?.toString() }
            else -> codes.toString().split(",")
        }.map { it.trim() }.filter { it.isNotEmpty() }
    }
}
