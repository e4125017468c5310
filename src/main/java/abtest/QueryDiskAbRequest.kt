package abtest

import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.other.QueryDiskAbModel
import wind.wm.network.request.other.QueryDiskAbResponse
import kotlin.coroutines.Continuation

/**
 * The query of the account's feature switches (cloud disk, v1.3 messages, smart service, push):
 * the IM header, the account (crm) id and the chat user id. The reply is JSON read by
 * QueryDiskAbResponse. The app class and command number are this build's assumption; the code
 * names them nowhere.
 */
class QueryDiskAbRequest : SkyRequest<QueryDiskAbModel, QueryDiskAbResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.crmId)
        stream.writeInt(model.loginUserId)
    }

    override fun start(continuation: Continuation<QueryDiskAbResponse?>) {
        postImRequest(1111, COMMAND_ID, "WM查询AB开关", continuation) { QueryDiskAbResponse() }
    }

    companion object {
        const val COMMAND_ID = 1810
    }
}
