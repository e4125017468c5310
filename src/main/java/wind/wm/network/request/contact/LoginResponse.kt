package wind.wm.network.request.contact

import com.selmetix.sky.api.data.ByteStreamReader

/** The IM server's answer to the login (command 1539): after the return code and message, the user's chat id (0 when none). */
class LoginResponse : RetCodeResponse() {

    var imUserId: Int = 0

    override fun readResult(stream: ByteStreamReader) {
        imUserId = stream.readInt()
    }
}
