package wind.wm.network.request.contact

import app.contact.request.AnonymousUser
import com.selmetix.sky.api.data.ByteStreamReader

/**
 * The IM server's answer to the query for the login user's anonymous chat users (command 1751):
 * after the return code and message, a short count and for each user its id (an int), then its
 * name, company, signature, memo and other info (short-length strings).
 */
class AnonymousChatQueryResponse : RetCodeResponse() {

    val list: MutableList<AnonymousUser> = mutableListOf()

    override fun readResult(stream: ByteStreamReader) {
        repeat(stream.readShort().toInt()) {
            list.add(
                AnonymousUser(
                    stream.readInt(),
                    stream.readString(stream.readShort()),
                    stream.readString(stream.readShort()),
                    stream.readString(stream.readShort()),
                    stream.readString(stream.readShort()),
                    stream.readString(stream.readShort())
                )
            )
        }
    }
}
