package wind.wm.network.request.contact.model

import com.selmetix.sky.api.data.ByteStreamReader
import wind.wm.network.request.contact.RetCodeResponse

/**
 * The IM server's answer to a user extension info query (command 0x5DF): after the return code
 * and message, the asked info as a short-length string.
 */
class UserExtensionQueryResponse : RetCodeResponse() {

    var userExtInfo: String? = null

    override fun readResult(stream: ByteStreamReader) {
        userExtInfo = stream.readString(stream.readShort())
    }
}
