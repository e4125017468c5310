package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import contactmodel.GroupInfoQueryModel
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.GroupInfoQueryResponse
import kotlin.coroutines.Continuation

/**
 * Asks for groups' info: the IM header, who asks, the info field codes and avatar kinds wanted (short-counted byte lists), the group ids (a short-counted int list), then the avatar hash kind (a byte).
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
class GroupInfoQueryRequest : SkyRequest<GroupInfoQueryModel, GroupInfoQueryResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.keyOrSelfIdent)
        SerializeAssist.serializePropIdList(ByteArray(model.infoTypeList.size) { model.infoTypeList[it].toByte() }, stream)
        SerializeAssist.serializePropIdList(ByteArray(model.avatarTypeList.size) { model.avatarTypeList[it].toByte() }, stream)
        SerializeAssist.serializeIntList(model.groupIdList, stream)
        stream.writeByte(model.avatarHash)
    }

    override fun start(continuation: Continuation<GroupInfoQueryResponse?>) {
        postImRequest(1108, 1600, "WM查询群信息", continuation) { GroupInfoQueryResponse() }
    }
}
