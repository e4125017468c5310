package windinfo.android.bussiness.bond.news

import com.selmetix.info.model.InfoListResponse
import com.selmetix.info.model.WindNewsListModel
import com.selmetix.info.requester.InfoRequester
import com.selmetix.info.requester.ListDataCallback
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Requests the bond important-news list with the parameters of the request map and hands each
 * response (or error) to every registered callback.
 */
class BondImportantNewsRequester : InfoRequester {
    private val callbacks = CopyOnWriteArrayList<ListDataCallback>()
    private var requestMap: Map<String, Any> = emptyMap()

    override fun addDataCallback(callback: ListDataCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeDataCallback(callback: ListDataCallback) {
        callbacks.remove(callback)
    }

    /** The number of the first page. */
    fun firstPage(): Int = FIRST_PAGE

    fun setRequestMap(map: Map<String, Any>) {
        requestMap = HashMap(map)
    }

    override fun startRequest() {
        val params = requestMap
        val isFirstPage = params["pageno"]?.toString() == FIRST_PAGE.toString()
        val command = buildCommand(params)
        SkyFund.request(command, SkyLogInfo("bond important news").apply { this.command = command },
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(skyResult: SkyResult?) {
                    val response = InfoListResponse(parseRows(skyResult).toMutableList<Any?>(), isFirstPage, false)
                    for (callback in callbacks) {
                        try {
                            callback.onDataCallback(response)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(BondImportantNewsRequester::class.java.name, e)
                        }
                    }
                }

                override fun OnSkyError(cmdId: Int, errorNo: Int) {
                    for (callback in callbacks) {
                        callback.onError(isFirstPage, errorNo)
                    }
                }
            })
    }

    companion object {
        const val FIRST_PAGE = 1

        /** The news list command with the parameters in name order, e.g. "NewsList isImportant=1 pageno=1". */
        @JvmStatic
        fun buildCommand(params: Map<String, Any>): String =
            (listOf("NewsList") + params.toSortedMap().map { "${it.key}=${it.value}" }).joinToString(" ")

        /**
         * The reply's rows as news items, in order. Columns are found by name (newsId, newsTitle,
         * newsTime, newsUrl, infoType) when the reply names them, else in that order; a row without
         * an id is skipped.
         */
        @JvmStatic
        fun parseRows(result: SkyResult?): List<WindNewsListModel> =
            result?.columns("newsId", "newsTitle", "newsTime", "newsUrl", "infoType").orEmpty()
                .filter { !it[0].isNullOrEmpty() }
                .map {
                    WindNewsListModel().apply {
                        newsId = it[0]
                        newsTitle = it[1]
                        newsTime = it[2]
                        newsUrl = it[3]
                        infoType = it[4] ?: "01"
                    }
                }
    }
}
