package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.GroupActionResponse
import kotlin.coroutines.Continuation

/**
 * Changes a group's state: the IM header, who asks and the group (ints), then the action's code (a byte).
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
class GroupActionRequest : SkyRequest<SelectionMenu, GroupActionResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
        stream.writeInt(model.groupId)
        stream.writeByte(model.actionType)
    }

    override fun start(continuation: Continuation<GroupActionResponse?>) {
        postImRequest(1108, 1651, "WM群操作", continuation) { GroupActionResponse() }
    }
}
