/*
 * Parses a quick-fetch message reply into ChatMessageGroup objects, one per friendId, each holding
 * a list of ChatMessageEntity. unSerializeBody skips 16 bytes, then reads the return code, the
 * message, a discarded byte and a group count. For code 0 it runs nested loops: an outer one per
 * group header and an inner one per message in that group. Each message's text is passed to
 * ParseManager.fillEntity.
 */
package wind.wm.network.request.message.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import qd0.ChatMessageEntity
import wind.wm.base.network.WMBaseResponse
import wind.wm.manager.ParseManager
import wind.wm.manager.WMDataCenter
import yd0.ChatMessageGroup
import java.io.IOException

/**
 * @Describe 快速拉取消息响应
 */
class ChatMessageQuickQueryResponse : WMBaseResponse() {
    /**
     * Groups are stored in wire order, and the list is never cleared, so a repeated parse appends.
     */
    val list: MutableList<ChatMessageGroup> = ArrayList()

    override fun unSerializeBody(`object`: ByteArray?, offset: Int, length: Int): Boolean {

        try {
            val streamReader = ByteStreamReader(
                `object`, offset + 16,
                length - 16, false
            )

            try {
                retCode = streamReader.readShort()
                retMsg = streamReader.readString(streamReader.readShort().toInt())
                // This byte is read only to reach the count that follows; its value is not used.
                streamReader.readByte().toInt()
                // The count is read before retCode is checked, so a non-zero code still consumes
                // these bytes but adds no groups.
                var size = streamReader.readShort().toShort().toInt()
                if (0 == retCode.toInt() && size != 0 && size > 0) {
                    do {
                        val friendId = streamReader.readInt().toInt()

                        // This value is read as a single byte and passed to ChatMessageGroup
                        // unchanged.
                        val lastTime = streamReader.readByte()
                        val sessionId = streamReader.readInt().toInt()
                        val count = streamReader.readShort()
                        val entityList: MutableList<ChatMessageEntity> = ArrayList<ChatMessageEntity>()
                        // With a count of 0 or less no messages are read, yet the group is still
                        // added with an empty list.
                        if (count > 0) {
                            var index = 0
                            do {
                                // index is raised before the reads, so a count of 3 gives index 1,
                                // 2, 3 and stops after three messages.
                                index++
                                val senderId = streamReader.readInt().toInt()
                                // This int is skipped and not stored on the entity.
                                streamReader.readInt()
                                val receiver2Id = streamReader.readString(streamReader.readShort().toInt())
                                val send_nick =
                                    streamReader.readString(streamReader.readShort().toInt()) as String
                                val text =
                                    streamReader.readString(streamReader.readShort().toInt()) as String
                                val loginId = WMDataCenter.instance.loginUserId
                                val targetId =
                                    ChatMessageEntity.valueOf(send_nick, receiver2Id)
                                val messageEntity =
                                    ChatMessageEntity(send_nick, loginId, targetId, senderId, friendId, receiver2Id)
                                messageEntity.setContent(text)
                                ParseManager.instance.fillEntity(text, messageEntity)
                                entityList.add(messageEntity)
                            } while (index < count)
                        }
                        list.add(ChatMessageGroup(friendId, lastTime, sessionId, count, entityList))
                        size--
                    } while (size > 0)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ChatMessageQuickQueryResponse::class.java.name, e)
            } catch (e: PacketStreamException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ChatMessageQuickQueryResponse::class.java.name, e)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ChatMessageQuickQueryResponse::class.java.name, e)
            } finally {
                streamReader.close()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatMessageQuickQueryResponse::class.java.name, e)
        }

        // Always returns false. Results live in retCode, retMsg and list, and groups added before
        // a read failure are kept.
        return false
    }
}
