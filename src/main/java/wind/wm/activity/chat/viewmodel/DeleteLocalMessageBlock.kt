/*
 * Deletes one chat message locally and, if the conversation row shows that message, rewrites the
 * row from the message that is now last. The delete call is chosen by msgStatus. The conversation
 * is then read for the logged-in user and viewModel.conversationId. On a tag match a replacement
 * message is loaded, the preview text and local-delete marker are derived, and both are written
 * back through updateMessage. Every failure is caught and logged.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import app.res.StringRes2
import kotlinx.coroutines.CoroutineScope
import constants.DefaultStrings
import wind.wm.db.WMDBManager
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.model.ChatMessageModel
import wind.wm.util.WMTimeUtil
import wind.wm.util.LogUtil
import wind.wm.util.ContentFormatter
import wind.wm.manager.WMDataCenter

class DeleteLocalMessageBlock(private val model: ChatMessageModel,private val viewModel: ChatViewModel){
    suspend fun invoke(scope: CoroutineScope){
        try {
            // Only FAIL and SUCCESS statuses delete anything; any other status skips deletion but
            // still runs the conversation check below.
            when (model.msgStatus) {
                ChatMessageStatus.FAIL -> {
                    viewModel.messageRepository.dataSource().deleteMessage(model.msgTag)
                }
                ChatMessageStatus.SUCCESS -> {
                    viewModel.messageRepository.dataSource().deleteSentMessage(model.msgTag)
                }
                else -> {

                }
            }

            /**
             * 判断需要删除的消息是否在会话列表的最后一条
             * ->若是则用剩余的最后一条消息更新会话列表展示
             * ->若不是则不操作
             */
            WMDBManager.getDatabase().conversationDao().getConversation(
                WMDataCenter.loginUserId,
                viewModel.conversationId
            )?.run {
                //判定删除的消息是会话的最后一条消息
                if (this.msgTag == model.msgTag) {
                    // The query receives the deleted message's sortCode. When it yields null, the
                    // return below leaves invoke entirely, because run is inline, and the
                    // conversation row keeps its old preview.
                    val lastMessage = viewModel.messageRepository.dataSource().getLastMessage(viewModel.conversationId, model.sortCode)
                    if (lastMessage == null) {
                        return
                    }
                    // Keeps whichever of the deleted message and the stored marker has the higher
                    // sortCode. Deleting sortCode 50 against a stored 30 records this message's
                    // tag and 50, while 20 against 30 keeps the stored tag and 30. Both values use
                    // the same comparison, so the tag and sortCode always come from one message.
                    val nextPageStateMessageId = if (model.sortCode > this.localDeleteMsgSortCode) {
                        model.msgTag
                    } else {
                        this.localDeleteMsgTag
                    }
                    val nextPageStateSortCode = if (model.sortCode > this.localDeleteMsgSortCode) {
                        model.sortCode
                    } else {
                        this.localDeleteMsgSortCode
                    }
                    val lastRawContent = lastMessage.originalMsg.orEmpty()
                    // Non-empty raw content is formatted for display. Otherwise type codes 0 and 4
                    // reuse textContent, each other listed code maps to a fixed string, and any
                    // unlisted code gives an empty preview.
                    val showText = if (lastRawContent.isNotEmpty()) {
                        ContentFormatter.format(lastRawContent)
                    } else {
                        //无原始内容时按消息类型展示默认文本
                        when (lastMessage.msgType) {
                            0, 4 -> {
                                lastMessage.textContent.orEmpty()
                            }
                            1 -> {
                                DefaultStrings.image
                            }
                            9 -> {
                                DefaultStrings.userCard
                            }
                            12 -> {
                                DefaultStrings.combined
                            }
                            21 -> {
                                DefaultStrings.onlineService
                            }
                            28 -> {
                                ResourceUtils2.getString(StringRes2.im_chat_temp195)
                            }
                            23 -> {
                                DefaultStrings.file
                            }
                            24 -> {
                                DefaultStrings.voice
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    // The message date is passed both as stored and as parsed milliseconds, and
                    // the raw content is stored even when empty, with showText as its display
                    // form.
                    val updatedRows = WMDBManager.getDatabase().conversationDao().updateMessage(
                        WMDataCenter.loginUserId,
                        viewModel.conversationId,
                        lastMessage.senderId,
                        lastMessage.msgDate,
                        WMTimeUtil.parseMillis(lastMessage.msgDate),
                        lastMessage.msgTag,
                        nextPageStateMessageId,
                        nextPageStateSortCode,
                        lastRawContent,
                        showText,
                        lastMessage.msgStatus
                    )
                    // Logging updatedRows makes a zero count visible when no conversation row
                    // matched the update.
                    LogUtil.log(
                        "wm_chat_message",
                        "删除会话中最后一条消息，更新会话列表页消息:${updatedRows}条，当前会话列表中展示：${showText}",
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$deleteLocalMessage\$2", e)
        }
    }
}
