package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.SearchGroupResponse
import kotlin.coroutines.Continuation

/**
 * Asks for groups by id: the IM header, who asks, then the group ids (a short-counted int list).
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
object SearchGroupsRequest : SkyRequest<SearchGroupsModel, SearchGroupResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
        SerializeAssist.serializeIntList(model.groupIds.toIntArray(), stream)
    }

    override fun start(continuation: Continuation<SearchGroupResponse?>) {
        postImRequest(1108, 1597, "WM批量查询群", continuation) { SearchGroupResponse() }
    }
}
