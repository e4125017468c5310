package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.AppointGroupLeaderResponse
import kotlin.coroutines.Continuation

/**
 * Hands a group to a new leader: the IM header, then who asks, the group and the new leader (ints).
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
class AppointGroupLeaderRequest : SkyRequest<ActionIds, AppointGroupLeaderResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
        stream.writeInt(model.groupId)
        stream.writeInt(model.newLeaderId)
    }

    override fun start(continuation: Continuation<AppointGroupLeaderResponse?>) {
        postImRequest(1108, 1650, "WM转让群主", continuation) { AppointGroupLeaderResponse() }
    }
}
