/*
 * Completes a pending send when the server replies. The reply is matched by serial number to an
 * entry in sendMessageCache. The message gets the server time, sort code and SUCCESS status, is
 * persisted, emitted to observers and removed from the cache. A nonzero retCode is passed to
 * OnSkyError instead. Null, empty or other response types are ignored, and throwables are logged
 * and swallowed.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import skydata.SkyResult
import qd0.ChatMessageEntity
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.network.request.message.SendMessageR7Response
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.LogUtil

@Throws(Throwable::class)
internal suspend fun ChatViewModel.handleSkyCallback(data: SkyResult?) {
    try {
        if (data == null) return
        val response = data.list
        if (response.isNullOrEmpty()) return
        // Only the first element of the list is examined.
        if (response[0] !is SendMessageR7Response) return
        val sendResponse = response[0] as SendMessageR7Response
        if (sendResponse.retCode != 0) {
            OnSkyError(sendResponse.retCode, data.serialNum)
            return
        }
        // A serial number with no cached message ends the callback silently.
        val tempSendMessage = sendMessageCache[data.serialNum] ?: return
        LogUtil.instance.log(
            "wm_chat_message",
            "OnSkyCallback>>>发送成功>>>tempMsgTag=${tempSendMessage.msgTag}"
        )
        tempSendMessage.apply {
            msgDate = sendResponse.sendTime.orEmpty()
            // The sort code is built from the server tag and send time, replacing any local value.
            sortCode = ChatMessageEntity.createSortCode(sendResponse.serverTag, sendResponse.sendTime)
            msgStatus = if (sendResponse.retCode == 0) ChatMessageStatus.SUCCESS else ChatMessageStatus.FAIL
        }
        // Receives both the local tag and the server tag.
        MessageLocalDataSource.instance.updateSendSuccess(
            tempSendMessage.msgTag,
            sendResponse.serverTag.orEmpty(),
            tempSendMessage
        )
        emitSendMessage(
            SendMessageType.SendSuccess(
                tempSendMessage,
                sendResponse.serverTag.orEmpty()
            )
        )
        // Removal comes last, so if persisting or emitting throws, the entry stays cached.
        sendMessageCache.remove(data.serialNum)
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog(
            "wind.wm.activity.chat.viewmodel.ChatViewModel\$OnSkyCallback\$1",
            t
        )
    }
}
