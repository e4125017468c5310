/*
 * Parses a user info reply into a list of UserInfo using ContactModelDeserializer, in the same
 * shape as the user search reply but with one extra byte before the user data. unSerializeBody
 * reads the status code and message, then on status 0 skips that byte and calls readBytes. It
 * passes that output, with the stream, to readItems and stores the returned list. The object then
 * adds itself to result, and the method returns false on every path.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import contact.deserialize.ContactModelDeserializer
import contactmodel.UserInfo
import wind.wm.base.network.WMBaseResponse
import java.io.IOException

class UserInfoQueryResponse : WMBaseResponse() {

    /**
     * Null until a status-0 reply is parsed; a null assignment is accepted.
     */
    var list: List<UserInfo>? = null
    set(value) {
        try {
            field = value
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoQueryResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoQueryResponse", th)
            return null
        }
    }

    /**
     * Receives this response after a parse that ends without an exception.
     */
    var result: ArrayList<UserInfoQueryResponse>? = ArrayList()
        set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoQueryResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoQueryResponse", th)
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
                    // This byte's value is discarded, but it must still be consumed so readBytes
                    // starts at the right position.
                    stream.readByte()
                    val arr = ContactModelDeserializer.readBytes(stream)
                    // Replaces any earlier list rather than appending to it, unlike result.
                    list = ContactModelDeserializer.readItems(
                        stream,
                        arr
                    )
                }
                // Skipped when any read above throws; those failures are only logged.
                result?.add(this)
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    UserInfoQueryResponse::class.java.name,
                    e
                )
            } catch (e2: PacketStreamException) {
                e2.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    UserInfoQueryResponse::class.java.name,
                    e2
                )
            } catch (e3: Exception) {
                e3.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    UserInfoQueryResponse::class.java.name,
                    e3
                )
            } finally {
                stream.close()
            }
            // Neither the parse outcome nor the base unSerializeBody affects this return value.
            return false
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoQueryResponse", th)
            return false
        }
    }
}
