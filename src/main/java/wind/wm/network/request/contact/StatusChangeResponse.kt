package wind.wm.network.request.contact

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import wind.wm.base.network.WMBaseResponse

/**
 * The IM server's answer to a status change (and keep-alive): after the 16-byte IM header, its
 * return code and message.
 */
class StatusChangeResponse : WMBaseResponse() {

    override fun unSerializeBody(buf: ByteArray?, offset: Int, size: Int): Boolean {
        return try {
            val rs = ByteStreamReader(buf, offset + 16, size - 16, false)
            retCode = rs.readShort()
            retMsg = rs.readString(rs.readShort().toInt())
            true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.StatusChangeResponse", e)
            false
        }
    }
}
