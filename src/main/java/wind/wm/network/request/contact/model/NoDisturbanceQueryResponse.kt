/*
 * Parses a server reply listing user IDs and group IDs in no-disturbance state, filling two
 * integer lists on this same object. unSerializeBody reads a status code and message first, and
 * reads the two ID lists only when the code is zero. It then appends the object itself to result,
 * so callers holding result see the parsed instance. The lists are only appended to and never
 * cleared, so parsing twice into one instance accumulates duplicates.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import wind.wm.base.network.WMBaseResponse
import java.io.IOException

class NoDisturbanceQueryResponse : WMBaseResponse() {

    /**
     * User IDs read from the first counted block of the body. Assigning null makes value!! throw
     * inside the setter, which logs the error and keeps the previous list.
     */
    var ndUserIds: MutableList<Int>? = mutableListOf()
    set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.NoDisturbanceQueryResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.NoDisturbanceQueryResponse", th)
            return null
        }

    }
    /**
     * Group IDs read from the second counted block, with the same null handling as ndUserIds.
     */
    var ndGroupIds: MutableList<Int>? = mutableListOf()
    set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.NoDisturbanceQueryResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.NoDisturbanceQueryResponse", th)
            return null
        }

    }

    /**
     * Receives this response only when parsing reaches its end without an exception, so it stays
     * empty when any read throws first.
     */
    var result: ArrayList<NoDisturbanceQueryResponse>? = ArrayList()
    set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.NoDisturbanceQueryResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.NoDisturbanceQueryResponse", th)
            return null
        }

    }

    /**
     * Returns the base class result when the inner parse finishes or its exceptions are caught,
     * and false only when something escapes to the outer catch.
     */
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
                // After the header the body holds a short status, a short message length and the
                // message, then on status 0 a short user count with that many ints and a short
                // group count with that many ints. For example, 2 users and 1 group take 2+8+2+4 =
                // 16 bytes after the message.
                this.setRetCode(stream.readShort())
                this.setRetMsg(stream.readString(stream.readShort().toInt()))
                if (this.getRetCode().toInt() == 0) {
                    var num = stream.readShort()
                    if (num > 0) {
                        for (num2 in 0 until num) {
                            // Each readInt advances the stream by one int, so the count must match
                            // the number of IDs that follow.
                            ndUserIds?.add(stream.readInt())
                        }
                    }
                    num = stream.readShort()
                    // A zero or negative count gives an empty range, so this loop needs no
                    // separate count > 0 check.
                    for (num3 in 0 until num) {
                        ndGroupIds?.add(stream.readInt())
                    }
                }
                // Skipped if any read above throws, but IDs added before the failure stay in the
                // lists.
                result?.add(this)
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    NoDisturbanceQueryResponse::class.java.name,
                    e
                )
            } catch (e2: PacketStreamException) {
                e2.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    NoDisturbanceQueryResponse::class.java.name,
                    e2
                )
            } catch (e3: Exception) {
                e3.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    NoDisturbanceQueryResponse::class.java.name,
                    e3
                )
            } finally {
                stream.close()
            }
            return super.unSerializeBody(buf, offset, size)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.NoDisturbanceQueryResponse", th)
            return false
        }

    }
}
