package request

import bean.LoginQueryParam
import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.LoginQueryResponse
import kotlin.coroutines.Continuation

/**
 * The login query of the user's groups and friends (app class 1108): the IM header, then the user's
 * id. The reply is read by LoginQueryResponse. The command number is this build's assumption; the
 * code names it nowhere.
 */
class LoginQueryRequest : SkyRequest<LoginQueryParam, LoginQueryResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginUserId)
    }

    override fun start(continuation: Continuation<LoginQueryResponse?>) {
        postImRequest(1108, COMMAND_ID, "WM登录查询好友和群", continuation) { LoginQueryResponse() }
    }

    companion object {
        const val COMMAND_ID = 1540
    }
}
