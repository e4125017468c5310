/*
 * Parses a user search reply into a list of UserInfo by handing the stream to
 * ContactModelDeserializer. unSerializeBody reads the status code and message, and only on status
 * 0 calls readBytes, then calls readItems with the stream and the bytes just read; the returned
 * list replaces list. The object then adds itself to result, and the method returns false whether
 * or not parsing succeeded.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import contact.deserialize.ContactModelDeserializer
import contactmodel.UserInfo
import wind.wm.base.network.WMBaseResponse
import java.io.IOException

class SearchUserResponse : WMBaseResponse() {

    /**
     * Stays null until a status-0 reply is parsed; unlike result, its setter accepts null.
     */
    var list: List<UserInfo>? = null
    set(value) {
        try {
            field = value
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchUserResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchUserResponse", th)
            return null
        }
    }

    /**
     * Receives this response once parsing ends without an exception.
     */
    var result: ArrayList<SearchUserResponse>? = ArrayList()
        set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchUserResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchUserResponse", th)
            return null
        }
    }

    override fun unSerializeBody(
        buf: ByteArray?,
        offset: Int,
        size: Int
    ): Boolean {
        try {
            // skip the 16-byte response header
            val stream = ByteStreamReader(
                buf,
                offset + 16,
                size - 16,
                false
            )
            try {
                setRetCode(stream.readShort())
                setRetMsg(stream.readString(stream.readShort().toInt()))
                if (getRetCode().toInt() == 0) {
                    // readBytes must run before readItems because both consume the same stream in
                    // order and readItems takes its output.
                    val arr = ContactModelDeserializer.readBytes(stream)
                    list = ContactModelDeserializer.readItems(
                        stream,
                        arr
                    )
                }
                // Not reached if the deserializer throws, so result stays empty for a failed
                // parse.
                result?.add(this)
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    SearchUserResponse::class.java.name,
                    e
                )
            } catch (e2: PacketStreamException) {
                e2.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    SearchUserResponse::class.java.name, e2
                )
            } catch (e3: Exception) {
                e3.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    SearchUserResponse::class.java.name, e3
                )
            } finally {
                stream.close()
            }
            // Reached after both success and caught failures, so the return value carries no parse
            // status; retCode and result do.
            return false
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.SearchUserResponse", th)
            return false
        }
    }
}
