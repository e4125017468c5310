package r80

import com.selmetix.info.requester.AbstractListRequester
import com.selmetix.info.requester.InfoRepository
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import wind.android.org.org.business.announce.model.EventModel

/**
 * The events of the securities that the list's "windCodes" parameter names, a page at a time:
 * the event list command ("EventList pageno=1 pagesize=20 windCodes=A,B"), whose reply's rows
 * (columns eventId, title, eventTime, windCode, repeatcount, found by name or else in that order)
 * become event rows; a row without an id is skipped.
 */
class EventRepository : InfoRepository {
    override fun request(params: Map<String, Any>, onResult: (items: List<Any?>?, errorCode: Int) -> Unit) {
        val page = params[AbstractListRequester.PARAM_PAGE_NO]?.toString()?.toIntOrNull() ?: AbstractListRequester.FIRST_PAGE
        val command = "EventList pageno=$page pagesize=$PAGE_SIZE windCodes=" +
            AnnounceRepository.windCodesOf(params).joinToString(",")
        SkyFund.request(command, SkyLogInfo("security events").apply { this.command = command },
            object : ISkyDataListenerEx {
                override fun OnSkyCallback(skyResult: SkyResult?) {
                    onResult(parseRows(skyResult), 0)
                }

                override fun OnSkyError(cmdId: Int, errorNo: Int) {
                    onResult(null, errorNo)
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 20

        @JvmStatic
        fun parseRows(result: SkyResult?): List<EventModel> =
            result?.columns("eventId", "title", "eventTime", "windCode", "repeatcount").orEmpty()
                .filter { !it[0].isNullOrEmpty() }
                .map {
                    EventModel().apply {
                        eventId = it[0]
                        title = it[1]
                        newsTime = it[2]
                        windCode = it[3]
                        repeatcount = it[4]
                    }
                }
    }
}
