/*
 * Parses a reply carrying recent contacts as user ID and user name pairs into RecentContactItem
 * objects kept in recentContactList. unSerializeBody reads the status code and message, reads the
 * pairs only when the code is zero, and then stores the object itself in result.
 */
package wind.wm.network.request.contact.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import contactmodel.RecentContactItem
import wind.wm.base.network.WMBaseResponse
import wind.wm.util.LogUtil
import java.io.IOException

class RecentContactResponse : WMBaseResponse() {

    var result: ArrayList<RecentContactResponse>? = ArrayList()
    set(value) {
        try {
            field = value!!
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.RecentContactResponse", th)
        }
    }
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.RecentContactResponse", th)
            return null
        }

    }

    /**
     * Read-only reference; items are appended during parsing and never cleared here, so reparsing
     * one instance adds duplicates.
     */
    val recentContactList: ArrayList<RecentContactItem>? = ArrayList()
    get() {
        try {
            return field
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.RecentContactResponse", th)
            return null
        }

    }

    /**
     * Only PacketStreamException and IOException are caught inside. Any other exception skips
     * result, closes the stream in finally, and makes the outer catch return false.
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
                setRetCode(stream.readShort())
                setRetMsg(stream.readString(stream.readShort().toInt()))

                if (getRetCode().toInt() == 0) {
                    // Each entry is an int user ID followed by a short length and the name read
                    // with that length. A count of 2 therefore reads int, short, string, int,
                    // short, string in that order.
                    val count =  stream.readShort()
                    LogUtil.log("wm_login_manager", "RecentContactResponse>>>最近联系人size=$count")
                    // A non-positive count skips the loop, leaving recentContactList empty even
                    // though the status is 0.
                    if (count > 0) {
                        for (i in 0 until count) {
                            val userId = stream.readInt()
                            val userName = stream.readString(stream.readShort().toInt())
                            val item = RecentContactItem(userId, userName)
                            // The item is added only after both of its fields are read, so a
                            // failure mid-entry keeps just the fully read entries.
                            recentContactList?.add(item)
                        }
                    }
                }
                // 将保存后的最近联系人列表返回
                result?.add(this)

            } catch (e: PacketStreamException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    RecentContactResponse::class.java.name,
                    e
                )
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(
                    RecentContactResponse::class.java.name,
                    e
                )
            } finally {
                stream.close()
            }
            return super.unSerializeBody(buf, offset, size)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.model.RecentContactResponse", th)
            return false
        }

    }
}
