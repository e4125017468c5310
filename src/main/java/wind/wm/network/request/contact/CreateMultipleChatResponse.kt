package wind.wm.network.request.contact

import com.selmetix.sky.api.data.ByteStreamReader

/**
 * The IM server's answer to creating a multi-user chat (command 0x676): its return code and
 * message; 0 is success, and then the chat's id and name follow (an int, then a short-length
 * string: this build's reading, as the first commit gives no layout for them).
 */
class CreateMultipleChatResponse : RetCodeResponse() {

    /** The return code under the name the select screen reads it by. */
    val code: Int
        get() = retCode

    var chatId: Int = 0

    var groupName: String? = null

    override fun readResult(stream: ByteStreamReader) {
        chatId = stream.readInt()
        groupName = stream.readString(stream.readShort().toInt())
    }
}
