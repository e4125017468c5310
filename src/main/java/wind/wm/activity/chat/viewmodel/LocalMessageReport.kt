package wind.wm.activity.chat.viewmodel

import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel

/*
 * What ChatViewModel.deleteLocalMessage(model) works with: a message that was reported (to the
 * server, as a complaint) is kept; any other is removed from the chat store.
 */

/** The server's number of the message (its sequence); -1 while it exists only on this device. */
val ChatMessageModel.messageId: Int
    get() = sequenceID

/** The local id of the message in the store: its tag (a device-made tag until the server's replaces it). */
val ChatMessageModel.floatUid: String
    get() = msgTag

/**
 * The messages that were reported. This program has no report request, so it holds none and keeps
 * no message from being deleted.
 */
class ReportDao {
    private val reported: Set<Long> = emptySet()

    fun exist(messageId: Long): Boolean = messageId in reported
}

private val reportDao = ReportDao()

fun ChatViewModel.getReportDao(): ReportDao = reportDao

/** The chat store (WMDBManager's database) as the single-message delete reaches it. */
object AppDatabase {
    val instance: AppDatabase
        get() = this

    val collectionDuckMessageDao: LocalMessageDao
        get() = LocalMessageDao
}

/** The messages of the logged-in user that only exist on this device. */
object LocalMessageDao {
    /**
     * Removes the stored message with local id [uid] of the logged-in user ([messageId] is its
     * server number, -1 for a message only on this device). Gives the rows removed.
     */
    suspend fun deleteUid(uid: String, messageId: Long): Int =
        WMDBManager.getDatabase().messageDao().deleteMessage(WMDataCenter.loginUserId, uid)
}
