package wind.wm.network.repository

import kotlinx.coroutines.CoroutineScope
import wind.wm.db.MessageDao
import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.network.source.message.MessageRemoteDataSource

/**
 * Where a view model gets chat messages from: the local database and the chat server. scope is the owner's scope, in
 * which the owner runs its message work.
 */
class MessageRepository(val scope: CoroutineScope) {

    val localDataSource: MessageLocalDataSource
        get() = MessageLocalDataSource

    fun getMessageLocalDataSource(): MessageLocalDataSource = MessageLocalDataSource

    val remoteDataSource: MessageRemoteDataSource
        get() = MessageRemoteDataSource

    /** The chat server's message queries. */
    fun getMessageRemoteDataSource(): MessageRemoteDataSource = MessageRemoteDataSource

    // The same source under the names other callers use.
    fun source(): MessageLocalDataSource = MessageLocalDataSource

    fun dataSource(): MessageLocalDataSource = MessageLocalDataSource

    fun messageDao(): MessageDao = WMDBManager.getDatabase().messageDao()

    /** Marks every message of [conversationId] read for the logged-in user. */
    suspend fun markConversationRead(conversationId: Int) {
        messageDao().markConversationRead(WMDataCenter.loginUserId, conversationId)
    }
}
