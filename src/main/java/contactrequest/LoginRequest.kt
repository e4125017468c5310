package contactrequest

import app.contact.request.LoginModel
import com.selmetix.sky.api.data.ByteStreamReader
import skyrequest.SkyRequest
import skyrequest.postImRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.LoginResponse
import kotlin.coroutines.Continuation

/**
 * The login to the IM server (app class 1108, command 1539) that gives the account's chat user id.
 * The body is the IM header, then the account type (a byte), the account, the password and the
 * client info (strings).
 */
class LoginRequest : SkyRequest<LoginModel, LoginResponse>() {

    override fun serializeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeByte(model.accountType)
        SerializeAssist.serializeString(model.loginAccount, stream)
        SerializeAssist.serializeString(model.loginPassword, stream)
        SerializeAssist.serializeString(model.clientInfo, stream)
    }

    override fun start(continuation: Continuation<LoginResponse?>) {
        postImRequest(1108, 1539, "WM登录", continuation) { LoginResponse() }
    }
}
