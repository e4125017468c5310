package wind.wm.activity.onlineservice.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage

/**
 * A reply of the online service (app class 1704): its return code (a short, 0 is success), then
 * the fields of the reply type, read in readFields.
 */
open class OnlineBaseResponse : SkyMessage() {

    var returnCode: Short = -1

    override fun unSerializeBody(buffer: ByteArray?, offset: Int, length: Int): Boolean {
        return try {
            val stream = ByteStreamReader(buffer, offset, length, false)
            returnCode = stream.readShort()
            if (returnCode.toInt() == 0) {
                readFields(stream)
            }
            true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            false
        }
    }

    protected open fun readFields(stream: ByteStreamReader) {
    }

    /** A string after its byte length as a short. */
    protected fun ByteStreamReader.readShortString(): String = readString(readShort())
}
