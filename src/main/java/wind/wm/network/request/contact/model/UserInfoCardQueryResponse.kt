/*
 * Parses a reply of user info cards, each built from a long, ten length-prefixed strings and an
 * int. Unlike its sibling responses, it reads from the given offset without skipping a header,
 * checks a leading marker byte, and reads the card list first with the status code and message
 * last. The object adds itself to result once everything is read, and unSerializeBody then defers
 * to the base implementation.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import contactmodel.UserInfoCard
import wind.wm.base.network.WMBaseResponse
import java.io.IOException

class UserInfoCardQueryResponse : WMBaseResponse() {

    /**
     * Cards are appended during parsing and never cleared, so reparsing one instance duplicates
     * them. A null assignment is logged and ignored.
     */
    var list: MutableList<UserInfoCard>? = mutableListOf()
    set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoCardQueryResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoCardQueryResponse", th)
            return null
        }
    }

    var result: ArrayList<UserInfoCardQueryResponse>? = ArrayList()
        set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoCardQueryResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoCardQueryResponse", th)
            return null
        }
    }

    override fun unSerializeBody(
        buf: ByteArray?,
        offset: Int,
        size: Int
    ): Boolean {
        try {
            // Starts at offset itself, not offset + 16, and uses the full size.
            val stream = ByteStreamReader(buf, offset, size, false)
            try {
                // the body must start with the -1 marker byte
                if (stream.readByte().toInt() != -1) {
                    // Returning here still runs the finally block, so the stream is closed.
                    // retCode, retMsg and result are left untouched, and the base method is not
                    // called.
                    return false
                }
                val count = stream.readShort()
                // The card count is read without any status check, since the status comes after
                // the list in this layout.
                if (count > 0) {
                    for (i in 0 until count) {
                        // leading byte of each entry is not used
                        stream.readByte()
                        // Arguments are evaluated left to right, so each readShort supplies the
                        // length for the readString right after it. Each entry takes 1 lead byte +
                        // 8 for the long + 20 for ten length shorts + 4 for the int = 33 bytes,
                        // plus the string bodies.
                        val userInfoCard = UserInfoCard(
                            stream.readLong(),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readString(stream.readShort().toInt()),
                            stream.readInt()
                        )
                        list?.add(userInfoCard)
                    }
                }
                // The status arrives as an int and is narrowed to a short here, keeping only its
                // low 16 bits; for example, 65536 becomes 0.
                this.setRetCode(stream.readInt().toShort())
                this.setRetMsg(stream.readString(stream.readShort().toInt()))
                result?.add(this)
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    UserInfoCardQueryResponse::class.java.name,
                    e
                )
            } catch (e2: PacketStreamException) {
                e2.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    UserInfoCardQueryResponse::class.java.name,
                    e2
                )
            } catch (e3: Exception) {
                e3.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    UserInfoCardQueryResponse::class.java.name,
                    e3
                )
            } finally {
                stream.close()
            }
            // Called after normal parsing and after caught exceptions, but not when the marker
            // check fails.
            return super.unSerializeBody(buf, offset, size)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.UserInfoCardQueryResponse", th)
            return false
        }
    }
}
