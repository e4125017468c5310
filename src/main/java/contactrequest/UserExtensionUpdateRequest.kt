package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import app.contact.request.UserExtensionUpdateModel
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.UserExtensionUpdateResponse
import kotlin.coroutines.Continuation

/**
 * Sets a piece of the user's extension info: the IM header, the user, which piece (a byte), then its text.
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
class UserExtensionUpdateRequest : SkyRequest<UserExtensionUpdateModel, UserExtensionUpdateResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.imUserId)
        stream.writeByte(model.infoType.value)
        SerializeAssist.serializeString(model.ids, stream)
    }

    override fun start(continuation: Continuation<UserExtensionUpdateResponse?>) {
        postImRequest(1108, 1504, "iWind更新用户扩展信息", continuation) { UserExtensionUpdateResponse() }
    }
}
