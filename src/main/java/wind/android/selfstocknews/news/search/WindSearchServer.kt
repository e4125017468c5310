package wind.android.selfstocknews.news.search

import app.config.FeatureGate
import app.config.JsonUtils2
import app.config.ListUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.IRequestCall
import skydata.SkyResult
import wind.android.selfstocknews.news.search.model.AssociationSearchResult
import windinfo.android.bussiness.search.viewmodel.AssociationRequestBundle

/**
 * The general search of the search service over the main (sky) connection: a keyword is matched
 * against the titles and codes of securities, companies and other documents. The answer reaches
 * the listener as a SkyResult whose resultList holds AssociationSearchResult items, or as an error
 * (-1 when the answer did not parse).
 */
object WindSearchServer {
    private const val TAG = "WindSearchServer"
    private const val APP_CLASS = 1573
    private const val COMMAND_ID = 21966

    /** The kinds of document a search may be limited to. */
    const val CLASSIFY_ALL = "mobileAll"
    const val CLASSIFY_STOCK = "mobileStock"
    const val CLASSIFY_COMPANY = "mobileCompany"

    /** Searches everything for keyword: the first page of up to 10 hits. Returns the serial number. */
    @JvmStatic
    fun search(keyword: String, listener: ISkyDataListenerEx): Int =
        search(keyword, CLASSIFY_ALL, 1, 10, listener)

    /** Searches the documents of classify for keyword: the page-th page of pageLines hits. */
    @JvmStatic
    fun search(keyword: String, classify: String, page: Int, pageLines: Int, listener: ISkyDataListenerEx): Int {
        val module = when {
            FeatureGate.isWftEnabled() -> "wft.m"
            FeatureGate.isWmtEnabled() -> "wmt.m"
            else -> "wwt.m"
        }
        val body = WindSearchRepository.EdbSearchRequestBody(
            fullText = keyword,
            subSystemName = SkyProcessor.getInstance().getSessionId().toString(),
            moduleName = module,
            classify = classify,
            highlightfields = "title",
            fields = "title,windcode,tagcode,mediatype",
            page = page,
            pageLines = pageLines,
            mediaType = "",
            sort = "_score desc,windcode asc"
        )
        val model = WindSearchRepository.SearchRequestModel(
            queryParam = body,
            loginId = SkyProcessor.getInstance().getLoginId(),
            lang = "CHS",
            action = "generalSearch"
        )
        return AssociationRequestBundle().setAppClass(APP_CLASS).setCommandId(COMMAND_ID)
            .setRequestData(model.toString())
            .setSkyLog(SkyLogInfo("Acme搜索"))
            .isListResponse(false)
            .setListener(object : IRequestCall<HugeString?> {
                override fun call2(data: HugeString?, serialCode: Int) {
                    val result = decode(data, serialCode)
                    if (result != null) {
                        listener.OnSkyCallback(result)
                    } else {
                        listener.OnSkyError(-1, serialCode)
                    }
                }

                override fun error(errorCode: Int, serialNum: Int) {
                    listener.OnSkyError(errorCode, serialNum)
                }
            })
            .postRequest()
    }

    /**
     * The answer {"result":"[...]"}: its "result" text is a JSON list of AssociationSearchResult.
     * Null when it does not parse; no data gives an empty list.
     */
    @JvmStatic
    fun decode(data: HugeString?, serialCode: Int): SkyResult? {
        return try {
            val result = SkyResult()
            result.serialNum = serialCode
            if (data?.value != null) {
                val text = JsonUtils2.parseJsonObject(data.value)?.getString("result")
                if (text != null) {
                    ListUtils.addItems(result.resultList, JsonUtils2.parseList(text, AssociationSearchResult::class.java))
                }
            }
            result
        } catch (e: Exception) {
            Logger.getInstance().saveThrowableLog(TAG, e)
            null
        }
    }
}
