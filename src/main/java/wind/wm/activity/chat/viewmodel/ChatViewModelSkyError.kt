/*
 * Handles a send error for the pending message cached under serialNum. The message is marked
 * SENDING or FAIL, persisted through MessageLocalDataSource and emitted as a FileType event.
 * Unknown serials are ignored, the entry stays cached, and throwables are logged and swallowed.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.toChatMessageEntity
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.LogUtil

@Throws(Throwable::class)
internal suspend fun ChatViewModel.handleSkyError(errorCode: Int, serialNum: Int) {
    try {
        LogUtil.instance.log("wm_chat_message", "OnSkyError>>>code=$errorCode,serialNum=$serialNum")
        val tempSendMessage = sendMessageCache[serialNum] ?: return
        tempSendMessage.apply {
            // SENDING only when both numbers match and are negative: errorCode -3 with serialNum
            // -3 gives SENDING, while -3 with 5 gives FAIL.
            msgStatus = if (errorCode == serialNum && serialNum < 0) {
                ChatMessageStatus.SENDING
            } else {
                ChatMessageStatus.FAIL
            }
        }
        MessageLocalDataSource.instance.updateMessages(listOf(tempSendMessage.toChatMessageEntity()))
        emitSendMessage(SendMessageType.FileType(tempSendMessage))
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog(
            "wind.wm.activity.chat.viewmodel.ChatViewModel\$OnSkyError\$1",
            t
        )
    }
}
