package contactrequest

import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.RecentContactResponse
import kotlin.coroutines.Continuation

/**
 * Asks for the user's recent conversations: the IM header, then the user.
 * (app class 1108; the command number is this build's assumption, the code names it nowhere.)
 */
class RecentContactRequest : SkyRequest<QuoteApi, RecentContactResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
    }

    override fun start(continuation: Continuation<RecentContactResponse?>) {
        postImRequest(1108, 1541, "WM获取最近联系人", continuation) { RecentContactResponse() }
    }
}
