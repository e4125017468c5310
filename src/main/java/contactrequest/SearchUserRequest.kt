package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import app.contact.request.SearchRequest
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.SearchUserResponse
import kotlin.coroutines.Continuation

/**
 * Searches users: the IM header, who asks, then the keyword.
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
object SearchUserRequest : SkyRequest<SearchRequest, SearchUserResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
        SerializeAssist.serializeString(model.keyword, stream)
    }

    override fun start(continuation: Continuation<SearchUserResponse?>) {
        postImRequest(1108, 1598, "WM搜索用户", continuation) { SearchUserResponse() }
    }
}
