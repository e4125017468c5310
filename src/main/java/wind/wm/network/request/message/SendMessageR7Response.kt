package wind.wm.network.request.message

import com.selmetix.sky.api.data.ByteStreamReader
import wind.wm.network.request.contact.RetCodeResponse

/**
 * The IM server's answer to a sent chat message (command 0x708): after the return code and
 * message, the tag the server gave the message and its send time (short-length strings). The
 * reply adds itself to resultList, which the sender hands on in the caller's SkyResult.
 */
class SendMessageR7Response : RetCodeResponse() {

    var serverTag: String? = null

    var sendTime: String? = null

    val resultList: ArrayList<Any?> = ArrayList()

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        val read = super.unSerializeBody(buf, offset, size)
        resultList.add(this)
        return read
    }

    override fun readResult(stream: ByteStreamReader) {
        serverTag = stream.readString(stream.readShort())
        sendTime = stream.readString(stream.readShort())
    }
}
