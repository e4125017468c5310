package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import app.contact.request.SearchUserModelEx
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.SearchUserResponse
import kotlin.coroutines.Continuation

/**
 * Searches users by their mobile numbers: the IM header, who asks, the numbers (a short count and strings), the property ids wanted, then the return type and account type (bytes).
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
object SearchUserExRequest : SkyRequest<SearchUserModelEx, SearchUserResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
        stream.writeShort(model.mobiles.size.toShort())
        model.mobiles.forEach { SerializeAssist.serializeString(it, stream) }
        SerializeAssist.serializePropIdList(model.attrArray, stream)
        stream.writeByte(model.returnType)
        stream.writeByte(model.accountType)
    }

    override fun start(continuation: Continuation<SearchUserResponse?>) {
        postImRequest(1108, 1599, "WM按手机号搜索用户", continuation) { SearchUserResponse() }
    }
}
