package windinfo.android.bussiness.home.hot3cmeeting.model

import com.selmetix.log.log1.Logger
import com.selmetix.messagechannel.processor.MessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import windinfo.android.bussiness.wfc.request.WFCHot3cListRequest

/**
 * The refresher of the home page's hot 3C meetings card (Hot3CMeetingView): refresh asks the
 * meeting list request for the live and the history meetings on a worker thread and posts what it
 * gets, a Hot3CListModel, on the message channel, where the card receives it. Nothing is posted
 * when the request gives no result.
 */
class BondStockDistributionViewModel {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun refresh() {
        scope.launch {
            try {
                val model = WFCHot3cListRequest().requestMeetings()
                if (model != null) {
                    MessageChannel.getDefault().post(model)
                }
            } catch (th: Throwable) {
                Logger.getInstance().tryCatchLog(BondStockDistributionViewModel::class.java.name, th)
            }
        }
    }
}
