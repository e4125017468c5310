package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.SearchGroupResponse
import kotlin.coroutines.Continuation

/**
 * Searches a group: the IM header, who asks, the group's display id (an int) and its id as text.
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
object SearchGroupRequest : SkyRequest<SearchGroupModel, SearchGroupResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.ouId)
        stream.writeInt(model.id)
        SerializeAssist.serializeString(model.groupId, stream)
    }

    override fun start(continuation: Continuation<SearchGroupResponse?>) {
        postImRequest(1108, 1596, "WM搜索群", continuation) { SearchGroupResponse() }
    }
}
