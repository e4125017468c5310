package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import contactmodel.AvatarQueryRequest
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.AvatarQueryResponse
import kotlin.coroutines.Continuation

/**
 * Asks for users' and groups' avatars: the IM header, who asks, the avatar size (a byte), then the user ids and the group ids (short-counted int lists).
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
object AvatarQuery : SkyRequest<AvatarQueryRequest, AvatarQueryResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
        stream.writeByte(model.type.value)
        SerializeAssist.serializeIntList(model.userIds.toIntArray(), stream)
        SerializeAssist.serializeIntList(model.groupIds.toIntArray(), stream)
    }

    override fun start(continuation: Continuation<AvatarQueryResponse?>) {
        postImRequest(1108, 1560, "WM查询头像", continuation) { AvatarQueryResponse() }
    }
}
