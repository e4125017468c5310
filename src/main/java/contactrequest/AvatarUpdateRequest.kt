package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import app.contact.request.AvatarUpdateModel
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.AvatarUpdateResponse
import kotlin.coroutines.Continuation

/**
 * Sets the user's avatar: the IM header, the user, the avatar kind (a byte), then the picture's bytes after their int count.
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
object AvatarUpdateRequest : SkyRequest<AvatarUpdateModel, AvatarUpdateResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.imUserId)
        stream.writeByte(model.type)
        stream.writeInt(model.data.size)
        model.data.forEach { stream.writeByte(it) }
    }

    override fun start(continuation: Continuation<AvatarUpdateResponse?>) {
        postImRequest(1108, 1561, "WM更新头像", continuation) { AvatarUpdateResponse() }
    }
}
