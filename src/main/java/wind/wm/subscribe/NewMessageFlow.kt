/*
 * Turns incoming push indicator maps into chat messages and publishes message recalls. emit checks
 * that the needed fields are present and that the user may see the conversation, builds an entity,
 * sends an ack, parses the payload into the entity, and drops echoes from this device. It then
 * saves the message, emits it on messageFlow and triggers the sound or vibration notice. recall
 * updates the local store before emitting on recallFlow. Both flows use default MutableSharedFlow
 * settings, so there is no replay, late collectors miss earlier values, and emit suspends until
 * the current collectors take each value.
 */
package wind.wm.subscribe

import api.SkyRequest
import app.contact.request.MessageAckRequest
import database.ChatMessageEntity
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.activity.setting.SoundVibrateManager
import wind.wm.extensions.isGroupConversation
import wind.wm.extensions.toChatMessageModel
import wind.wm.manager.ParseManager
import wind.wm.manager.UserInfoManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMPermissionManager
import wind.wm.manager.WMPermissionType
import wind.wm.model.ChatMessageModel
import wind.wm.network.request.contact.MessageAckModel
import wind.wm.network.request.contact.MessageAckResponse
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.LogUtil

object NewMessageFlow {
    /**
     * Each Triple holds the conversation id, msgTag and recall text, in the order recall builds
     * it.
     */
    private val recallMutableFlow =
        MutableSharedFlow<Triple<Int, String, String>>()
    val recallFlow: SharedFlow<Triple<Int, String, String>> = recallMutableFlow.asSharedFlow()

    private val messageMutableFlow =
        MutableSharedFlow<ChatMessageModel>()
    val messageFlow: SharedFlow<ChatMessageModel> = messageMutableFlow.asSharedFlow()



    // 数值类型统一转为Int, 其他类型为null
    private fun IndicatorValue?.asInt(): Int? = when (this) {
        is IndicatorValue.ByteValue -> this.value.toInt()
        is IndicatorValue.ShortValue -> this.value.toInt()
        is IndicatorValue.IntValue -> this.value
        is IndicatorValue.LongValue -> this.value.toInt()
        else -> null
    }

    // 仅字符串类型有值, 其他类型为null
    private fun IndicatorValue?.asString(): String? = when (this) {
        is IndicatorValue.StringValue -> this.value
        else -> null
    }

    //接收到聊天消息
    suspend fun emit(map: Map<WMIndicator, IndicatorValue>) {
        // Catching Throwable means any failure in the steps below is logged and the message is
        // dropped instead of reaching the caller.
        try {
             val conversationId = IndicatorMapReader.readConversationId(map)
             val senderId = IndicatorMapReader.readIndicator(map, WMIndicator.SENDERIMUSERID).asInt()
             val sendTime = IndicatorMapReader.readIndicator(map, WMIndicator.SENDTIME).asString()
             val msgTag = IndicatorMapReader.readIndicator(map, WMIndicator.MSGTAG).asString()
             val groupInfo = IndicatorMapReader.readIndicator(map, WMIndicator.GROUPCHATINFO).asString()
             val clientInfo = IndicatorMapReader.readIndicator(map, WMIndicator.CLIENTINFO).asString()


            // All six fields must be present; if any one is null, the whole message is discarded.
            if (!(conversationId != null && senderId != null && msgTag != null && sendTime != null && groupInfo != null && clientInfo != null)) {
                LogUtil.log(
                    "wm_push_manager",
                    "emit>>>消息异常>>>过滤"
                )
                return
            }

            // Without the MOBILE_WM permission, only the online service group's conversation gets
            // through.
            if (!WMPermissionManager.hasPermission(WMPermissionType.MOBILE_WM)) {
                if (conversationId != WMOnlineServiceChatFragment.onlineServiceInfo.groupId) {
                    LogUtil.log(
                        "wm_push_manager",
                        "NewMessageFlow>>>无WM权限>>>接收到[${conversationId}=>" +
                                "${UserInfoManager.getUserName(conversationId)}" +
                                "]消息过滤"
                    )
                    return
                }
            }

            val dataCenter = WMDataCenter
            // The sort code is built from msgTag and sendTime. msgType starts at -1, and the
            // checks below see that value unless fillEntity changes it.
            val message = ChatMessageEntity(
                msgTag,
                dataCenter.getLoginUserId(),
                ChatMessageEntity.createSortCode(msgTag, sendTime),
                senderId,
                conversationId,
                sendTime
            ).apply {
                msgType = -1
                originalMsg = groupInfo
            }

            //发送ack
            try {
                // The ack goes out before parsing and before the own-device filter, so messages
                // dropped later are still acknowledged. Ack errors are swallowed so they never
                // stop the save. A group conversation sends type 1, and any other sends 2.
                val ackRequest: SkyRequest<MessageAckModel, MessageAckResponse> = MessageAckRequest()
                ackRequest.send(
                    MessageAckModel(dataCenter.getLoginUserId()).apply {
                        msg.add(
                            MessageAckModel.MSG(
                                conversationId,
                                if (isGroupConversation(conversationId)) 1 else 2,
                                msgTag
                            )
                        )
                    }
                )
            } catch (e: Exception) {
                // 忽略ack异常
            }

            // This fills the entity from the raw groupInfo payload, which is why the msgType
            // checks come after it.
            ParseManager.fillEntity(groupInfo, message)


            //过滤自己发的
            if (clientInfo == dataCenter.deviceKey && message.msgType != 25 && message.msgType != 11) {
                return
            }
            var chatMessage = message.toChatMessageModel()!!.apply {
                this.clientInfo = clientInfo
            }
            // The message is saved before it is emitted, so collectors that read the local store
            // can find it.
            MessageLocalDataSource.saveMessages(listOf(message))
            messageMutableFlow.emit(chatMessage)
            SoundVibrateManager.getInstance()?.notifyNewMessage(message.conversationId)
            if (message.msgType == 25) {
                // Type 25 is also sent to MessageEntityFlow on the main dispatcher, and this call
                // suspends until that finishes.
                withContext(Dispatchers.Main) {
                    MessageEntityFlow.emit(chatMessage)
                }
            }
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.subscribe.NewMessageFlow", e)
        }
    }


    //撤回消息
    suspend fun recall(
        conversationId: Int,
        msgTag: String,
        recallMsg: String
    ) {
        try {
            // If the local recall throws, nothing is emitted and the error is only logged.
            MessageLocalDataSource.recallMessage(msgTag, recallMsg)
            recallMutableFlow.emit(
                Triple(conversationId, msgTag, recallMsg)
            )
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.subscribe.NewMessageFlow", e)
        }
    }
}
