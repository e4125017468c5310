/*
 * Deletes chat messages from local storage and then rewrites the stored conversation row so the
 * conversation list shows the new last message. Each item is removed through the message
 * repository according to its send status. The conversation's local-delete marker (tag plus sort
 * code) moves forward only when the deleted batch reaches past it. Its preview fields are rebuilt
 * from lastMessage, and any error is logged and rethrown to the caller.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import wind.wm.db.WMDBManager
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.ContentFormatter
import wind.wm.util.LogUtil
import wind.wm.util.WMTimeUtil

@Throws(Throwable::class)
internal suspend fun ChatViewModel.deleteLocalMessageWork(
    deleteItems: List<ChatMessageModel>,
    lastMessage: ChatMessageModel?
) {
    try {
        deleteItems.forEach {
            // FAIL items go through deleteMessage and SUCCESS items through deleteSentMessage; any
            // other status, such as SENDING, is skipped.
            when (it.msgStatus) {
                ChatMessageStatus.FAIL -> {
                    //本地消息框架删除待发送消息
                    messageRepository.source().deleteMessage(it.msgTag)
                }
                ChatMessageStatus.SUCCESS -> {
                    messageRepository.source().deleteSentMessage(it.msgTag)
                }
                else -> {}
            }
        }
        val conversationDao = WMDBManager.instance.getDatabase().conversationDao()
        val dbConversation =
            conversationDao.getConversation(WMDataCenter.instance.loginUserId, conversationId)
        // With no stored conversation for this user the function ends here, so an empty
        // deleteItems never reaches last(); otherwise an empty list throws there.
        if (dbConversation == null) return
        // Sort codes are Strings compared lexicographically: with a last deleted sortCode "B" and
        // a stored marker "A", the marker becomes that item; with "A" against "B", the stored tag
        // and sort code are kept.
        val msgTag: String
        val sortCode: String
        //小于等于则表示最后一条消息不在删除列表中
        if (deleteItems.last().sortCode > dbConversation.localDeleteMsgSortCode) {
            msgTag = deleteItems.last().msgTag
            sortCode = deleteItems.last().sortCode
        } else {
            msgTag = dbConversation.msgTag
            sortCode = dbConversation.localDeleteMsgSortCode
        }
        // A null lastMessage yields sender 0, empty date, text and tag, time 0 and status SUCCESS.
        val updateRecords = WMDBManager.instance.getDatabase().conversationDao().updateMessage(
            WMDataCenter.instance.loginUserId,
            conversationId,
            lastMessage?.senderId ?: 0,
            lastMessage?.msgDate ?: "",
            lastMessage?.msgDate?.let { WMTimeUtil.instance.parseMillis(it) } ?: 0L,
            lastMessage?.msgTag ?: "",
            msgTag,
            sortCode,
            lastMessage?.originalMsg ?: "",
            lastMessage?.originalMsg?.let { ContentFormatter.instance.format(it) } ?: "",
            lastMessage?.msgStatus ?: ChatMessageStatus.SUCCESS
        )
        LogUtil.instance.log(
            "wm_chat_message",
            "删除会话中最后一条消息，更新会话列表页消息:" + updateRecords + "条，当前会话列表中展示：" + lastMessage?.textContent
        )
    } catch (t: Throwable) {
        Logger.getInstance().tryCatchLog(
            "wind.wm.activity.chat.viewmodel.ChatViewModel\$deleteLocalMessage\$1",
            t
        )
        // Rethrown after logging, so the caller sees the failure.
        throw t
    }
}
