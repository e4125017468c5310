package wind.wm.network.request.contact

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.ImSkyRespMessage

/**
 * An IM (chat) reply that starts, after the 16-byte IM header, with its return code (a short,
 * kept as an int that callers compare with 0) and return message (a short-length string). A reply
 * type reads what follows in readResult, which runs only when the return code is 0.
 */
open class RetCodeResponse : ImSkyRespMessage() {

    /** The return code (0 is success) and message; 0 and null until the reply is read. */
    var retCode: Int = 0

    var retMsg: String? = null

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        return try {
            val stream = ByteStreamReader(buf, offset + 16, size - 16, false)
            try {
                retCode = stream.readShort().toInt()
                retMsg = stream.readString(stream.readShort().toInt())
                if (retCode == 0) {
                    readResult(stream)
                }
                true
            } finally {
                stream.close()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            false
        }
    }

    /** Reads the fields of a successful reply that follow the return message. */
    protected open fun readResult(stream: ByteStreamReader) {
    }
}
