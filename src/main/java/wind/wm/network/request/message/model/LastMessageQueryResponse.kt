/*
 * Parses a last-message query reply into LastMessageItem entries, each tagged with the logged-in
 * user id. unSerializeBody skips 16 bytes and reads the return code and message. For code 0 it
 * reads a count, followed by that many records of two ints and three length-prefixed strings.
 */
package wind.wm.network.request.message.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import wind.wm.base.network.WMBaseResponse
import wind.wm.manager.WMDataCenter
import yd0.LastMessageItem

/**
 * @Describe 上次最近一次聊天的消息响应
 */
class LastMessageQueryResponse : WMBaseResponse() {
    var messageList: MutableList<LastMessageItem> = ArrayList()

    /**
     * This list receives this same response once per parse with code 0, even when no records were
     * read.
     */
    var result = ArrayList<LastMessageQueryResponse>()
    override fun unSerializeBody(`object`: ByteArray?, offset: Int, length: Int): Boolean {
        try {
            val streamReader = ByteStreamReader(
                `object`, offset + 16, length - 16, false
            )
            try {
                retCode = streamReader.readShort()
                retMsg = streamReader.readString(streamReader.readShort().toInt())
                if (retCode.toInt() == 0) {
                    // A count of zero or less skips the loop; a count of n runs the body n times.
                    var i = streamReader.readShort().toShort().toInt()
                    if (i > 0 && i > 0) {
                        do {
                            val targetId = streamReader.readInt().toInt()
                            val senderId = streamReader.readInt().toInt()
                            val senderReceiverId = streamReader.readString(streamReader.readShort().toInt())
                            val senderNick = streamReader.readString(streamReader.readShort().toInt())
                            val content = streamReader.readString(streamReader.readShort().toInt())
                            // Each item records the login id current at parse time.
                            val selfId = WMDataCenter.instance.loginUserId
                            val item = LastMessageItem(
                                selfId,
                                targetId,
                                senderId,
                                senderReceiverId,
                                senderNick, content
                            )
                            messageList.add(item)
                            i--
                        } while (i > 0)
                    }
                    result.add(this)
                }
            } catch (e: Exception) {
                // Failures here are only printed, not passed to Logger, and items added before the
                // failure remain in messageList.
                e.printStackTrace()
            } finally {
                streamReader.close()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(LastMessageQueryResponse::class.java.name, e)
        }
        // Returns false on every path.
        return false
    }
}
