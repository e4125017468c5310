package wind.wm.network.source.message

import com.selmetix.log.log1.Logger
import entity.ChatMessageEntity
import entity.ConversationEntity
import notice.SystemMessageInfo
import wind.wm.db.WMDBManager
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.toChatMessageEntity
import wind.wm.extensions.toSystemMessageEntity
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.WMTimeUtil

/**
 * The chat messages of the logged-in user in the local store, and the last message of each
 * conversation row that follows them. Every call catches any Throwable and logs it; readers then
 * return an empty result.
 */
object MessageLocalDataSource {

    /** The same object for callers that reach the data source as an instance. */
    @JvmStatic
    val instance: MessageLocalDataSource = this

    /**
     * Stores the messages; a message already stored under the same tag is replaced. Null entries
     * (a message that failed to convert) are skipped.
     */
    suspend fun saveMessages(dataList: List<ChatMessageEntity?>) {
        try {
            WMDBManager.getDatabase().messageDao().insertMessages(dataList.filterNotNull())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /** Writes the messages' current state over the stored rows of the same tags. */
    suspend fun updateMessages(dataList: List<ChatMessageEntity?>) = saveMessages(dataList)

    /** Sets the status code (1 sending, 2 delivered, 3 failed) and the error text of one message. */
    suspend fun updateMessageStatus(msgTag: String, status: Int, conversationId: Int, errorTips: String?) {
        try {
            WMDBManager.getDatabase().messageDao().updateStatus(
                WMDataCenter.loginUserId, conversationId, msgTag, ChatMessageStatus.of(status), errorTips
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /**
     * A message sent from this device got its server tag: the row stored under the local tag is
     * replaced by the message under the server tag.
     */
    suspend fun updateSendSuccess(localTag: String, serverTag: String, model: ChatMessageModel) {
        try {
            val dao = WMDBManager.getDatabase().messageDao()
            dao.deleteMessage(WMDataCenter.loginUserId, localTag)
            model.toChatMessageEntity()?.also {
                it.msgTag = serverTag
                dao.insertMessages(listOf(it))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /** A recalled message keeps its row and shows the recall notice instead of its content. */
    suspend fun recallMessage(msgTag: String, recallMsg: String) {
        try {
            WMDBManager.getDatabase().messageDao()
                .updateContent(WMDataCenter.loginUserId, msgTag, recallMsg, recallMsg)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /**
     * Deletes the login's message stored under [msgTag] (one still to be sent, e.g. a failed
     * send). Returns the count of rows deleted, 0 on failure.
     */
    suspend fun deleteMessage(msgTag: String): Int {
        return try {
            WMDBManager.getDatabase().messageDao().deleteMessage(WMDataCenter.loginUserId, msgTag)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            0
        }
    }

    /** Deletes a sent message; sent and unsent messages are kept in the same store. */
    suspend fun deleteSentMessage(msgTag: String): Int = deleteMessage(msgTag)

    /**
     * The newest message of the conversation that sorts before [beforeSortCode]: what the
     * conversation shows once the message of that sort code is gone. Null when there is none.
     */
    suspend fun getLastMessage(conversationId: Int, beforeSortCode: String): ChatMessageEntity? {
        return try {
            WMDBManager.getDatabase().messageDao()
                .getMessagesBefore(WMDataCenter.loginUserId, conversationId, beforeSortCode, "", 1)
                .firstOrNull()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            null
        }
    }

    /** The messages of a conversation of the given type codes, oldest first. */
    suspend fun getMessagesByTypes(conversationId: Int, types: List<Int>): List<ChatMessageEntity> {
        return try {
            WMDBManager.getDatabase().messageDao()
                .getMessagesByTypes(WMDataCenter.loginUserId, conversationId, types)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            emptyList()
        }
    }

    /**
     * Makes the message the last message of its conversation row; a conversation with no row
     * yet gets one. The row's sticky, hidden, unread and local-delete state stay as stored. A null
     * message changes nothing.
     */
    suspend fun updateConversationMessage(message: ChatMessageEntity?) {
        if (message == null) return
        try {
            val dao = WMDBManager.getDatabase().conversationDao()
            val loginId = message.loginId
            val stored = dao.getConversation(loginId, message.conversationId)
            if (stored == null) {
                dao.insertConversation(ConversationEntity(loginId, message.conversationId).apply {
                    sendUserId = message.senderId
                    messageDate = message.msgDate
                    messageTime = WMTimeUtil.parseMillis(message.msgDate)
                    msgTag = message.msgTag
                    originalMsg = message.originalMsg.orEmpty()
                    textContent = message.textContent.orEmpty()
                    msgStatus = message.msgStatus
                })
            } else {
                dao.updateMessage(
                    loginId,
                    message.conversationId,
                    message.senderId,
                    message.msgDate,
                    WMTimeUtil.parseMillis(message.msgDate),
                    message.msgTag,
                    stored.localDeleteMsgTag,
                    stored.localDeleteMsgSortCode,
                    message.originalMsg.orEmpty(),
                    message.textContent.orEmpty(),
                    message.msgStatus
                )
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /**
     * Stores the system notices the server kept while the user was offline. A notice already
     * stored keeps its row, so a local answer or read mark survives.
     */
    suspend fun saveSystemMessages(list: List<SystemMessageInfo>) {
        try {
            WMDBManager.getDatabase().systemMessageDao()
                .insertMessages(list.mapNotNull { it.toSystemMessageEntity() })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /** Marks the friend requests of a sender as new (unread) or seen. */
    suspend fun updateNewFriendState(imUserId: Int, isNew: Boolean) {
        WMDBManager.getDatabase().systemMessageDao()
            .setSenderActionsRead(WMDataCenter.getLoginUserId(), imUserId, if (isNew) 0 else 1)
    }

    /** Stores the answer to a notice of the login. */
    suspend fun updateActionStatus(messageId: Int, status: wind.wm.db.entity.SystemMessageActionStatus) {
        WMDBManager.getDatabase().systemMessageDao()
            .updateActionStatus(WMDataCenter.getLoginUserId(), messageId, status.value)
    }

    /** Text message type codes (plain and rich text) that the search looks through. */
    private val TEXT_TYPES = listOf(0, 4)

    /** The file message type code. */
    private const val FILE_TYPE = 12

    /** The login's text messages containing key, in every conversation, newest first. */
    suspend fun searchTextMessage(key: String): List<ChatMessageEntity> = try {
        WMDBManager.getDatabase().messageDao().searchMessages(WMDataCenter.loginUserId, TEXT_TYPES, key)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(this::class.java.name, e)
        emptyList()
    }

    /** The conversation's text messages containing key, newest first. */
    suspend fun searchTextMessageInConversation(key: String, conversationId: Int): List<ChatMessageEntity> = try {
        WMDBManager.getDatabase().messageDao()
            .searchConversationMessages(WMDataCenter.loginUserId, conversationId, TEXT_TYPES, key)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(this::class.java.name, e)
        emptyList()
    }

    /** The login's file messages in every conversation, newest first. */
    suspend fun searchLoginAllFileMessage(): List<ChatMessageEntity> = try {
        WMDBManager.getDatabase().messageDao().getLoginMessagesByTypes(WMDataCenter.loginUserId, listOf(FILE_TYPE))
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(this::class.java.name, e)
        emptyList()
    }

    /**
     * At login no message is still on its way: every message and conversation row of any login
     * left SENDING is marked FAIL. Returns the count of conversation rows changed.
     */
    suspend fun updateMessageStatus(): Int {
        return try {
            val db = WMDBManager.getDatabase()
            db.messageDao().replaceStatus(ChatMessageStatus.SENDING, ChatMessageStatus.FAIL)
            db.conversationDao().loginUpdateMessageStatus()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            0
        }
    }
}
