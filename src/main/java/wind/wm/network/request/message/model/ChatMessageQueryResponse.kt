/*
 * Parses a chat message query reply into ChatMessageItem rows and their matching ChatMessageEntity
 * objects. unSerializeBody skips 16 bytes and reads the return code and message. Only for code 0
 * does it read a count, followed by that many fixed-order records. Each record becomes a
 * ChatMessageEntity whose content goes to ParseManager.fillEntity, and the item and entity are
 * appended to list and entitys at the same index.
 */
package wind.wm.network.request.message.model

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.PacketStreamException
import qd0.ChatMessageEntity
import wind.wm.base.network.WMBaseResponse
import wind.wm.extensions.isMessageToMySelf
import wind.wm.manager.ParseManager
import wind.wm.manager.WMDataCenter
import yd0.ChatMessageItem
import java.io.IOException

/**
 * @Describe 获取消息响应
 */
class ChatMessageQueryResponse : WMBaseResponse() {


    /**
     * The lists are never cleared here, so a second unSerializeBody call appends to the items from
     * the first.
     */
    var list: MutableList<ChatMessageItem> = ArrayList()
    /**
     * entitys[k] is the same object that setEntity attached to list[k].
     */
    var entitys: MutableList<ChatMessageEntity> = ArrayList()
    override fun unSerializeBody(`object`: ByteArray?, offset: Int, length: Int): Boolean {
        try {
            // Reading starts 16 bytes into the payload with 16 fewer bytes left; for example,
            // offset 0 and length 100 read bytes 16 to 99.
            val streamReader = ByteStreamReader(
                `object`, offset + 16, length - 16, false
            )
            try {
                retCode = streamReader.readShort()
                // Strings are length-prefixed: a short gives the byte count that readString then
                // consumes.
                retMsg = streamReader.readString(streamReader.readShort().toInt())
                if (retCode.toInt() == 0) {
                    // This is the record count. Zero or a negative value skips the loop and leaves
                    // both lists empty, while 2 runs the body twice as i goes 2, 1, 0.
                    var i = streamReader.readShort().toShort().toInt()
                    if (i > 0 && i > 0) {
                        do {
                            val model = ChatMessageItem()
                            val count = streamReader.readShort().toShort().toInt()
                            val target = streamReader.readString(count)
                            model.setTarget(target)
                            model.setTime(streamReader.readInt().toInt())
                            model.setType(streamReader.readByte().toInt())
                            val senderId = streamReader.readInt().toInt()
                            var targetId = streamReader.readInt().toInt()
                            val senderPortraitUrl = streamReader.readString(
                                streamReader.readShort().toInt()
                            )
                            val nickName = streamReader.readString(streamReader.readShort().toInt())
                            val content = streamReader.readString(streamReader.readShort().toInt())
                            //发给自己的消息，会话对象取发送者
                            if (isMessageToMySelf(targetId) && senderId != WMDataCenter.instance.loginUserId) {
                                targetId = senderId
                            }
                            //解析消息
                            val chatMessageEntity = ChatMessageEntity(
                                nickName, WMDataCenter.instance.loginUserId,
                                ChatMessageEntity.valueOf(nickName, senderPortraitUrl), senderId,
                                targetId, senderPortraitUrl
                            )
                            // The time is copied from the item, so the entity and the item agree.
                            chatMessageEntity.setTime(model.getTime())
                            chatMessageEntity.setContent(content)
                            ParseManager.instance.fillEntity(content, chatMessageEntity)
                            model.setEntity(chatMessageEntity)
                            list.add(model)
                            entitys.add(chatMessageEntity)
                            i--
                        } while (i > 0)
                    }
                }
            } catch (e: IOException) {
                // On a read failure, records already added stay in the lists and the remaining
                // records are not read.
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this::class.java.name, e)
            } catch (e: PacketStreamException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this::class.java.name, e)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(this::class.java.name, e)
            } finally {
                streamReader.close()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(ChatMessageQueryResponse::class.java.name, e)
        }

        // The result is false on every path; the parsed data is left in retCode, retMsg, list and
        // entitys.
        return false
    }
}
