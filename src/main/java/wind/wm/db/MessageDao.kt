package wind.wm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import database.UnreadMessage
import kotlinx.coroutines.flow.Flow
import entity.ChatMessageEntity
import wind.wm.db.entity.ChatMessageStatus

/** The stored chat messages of each login (table chat_message_list). */
@Dao
interface MessageDao {

    /** REPLACE: a message stored again under the same tag takes the incoming values. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<ChatMessageEntity>)

    @Query("SELECT * FROM chat_message_list WHERE login_id=:loginId AND conversation_id=:conversationId AND msg_type IN (:types) ORDER BY sort_code")
    suspend fun getMessagesByTypes(loginId: Int, conversationId: Int, types: List<Int>): List<ChatMessageEntity>

    @Query("UPDATE chat_message_list SET msg_status=:status,error_tips=:errorTips WHERE login_id=:loginId AND conversation_id=:conversationId AND msg_tag=:msgTag")
    suspend fun updateStatus(loginId: Int, conversationId: Int, msgTag: String, status: ChatMessageStatus, errorTips: String?): Int

    @Query("UPDATE chat_message_list SET original_msg=:originalMsg,text_content=:textContent WHERE login_id=:loginId AND msg_tag=:msgTag")
    suspend fun updateContent(loginId: Int, msgTag: String, originalMsg: String, textContent: String): Int

    @Query("DELETE FROM chat_message_list WHERE login_id=:loginId AND msg_tag=:msgTag")
    suspend fun deleteMessage(loginId: Int, msgTag: String): Int

    /** Every stored message of the conversation (its history cleared); returns the count deleted. */
    @Query("DELETE FROM chat_message_list WHERE login_id=:loginId AND conversation_id=:conversationId")
    suspend fun deleteConversationMessages(loginId: Int, conversationId: Int): Int

    /** Every message of any login in status before takes status after; returns the count changed. */
    @Query("UPDATE chat_message_list SET msg_status=:after WHERE msg_status=:before")
    suspend fun replaceStatus(before: ChatMessageStatus, after: ChatMessageStatus): Int

    /** Marks every message of the conversation read. */
    @Query("UPDATE chat_message_list SET has_read=1 WHERE login_id=:loginId AND conversation_id=:conversationId AND has_read=0")
    suspend fun markConversationRead(loginId: Int, conversationId: Int): Int

    /** The unread count of each of the login's conversations that has unread messages, updated as messages change. */
    @Query("SELECT conversation_id AS conversationId, COUNT(*) AS unreadCount FROM chat_message_list WHERE login_id=:loginId AND has_read=0 GROUP BY conversation_id")
    fun unreadMessageFlow(loginId: Int): Flow<List<UnreadMessage>>

    /** The login's messages of the given types whose text contains keyword, newest first. */
    @Query("SELECT * FROM chat_message_list WHERE login_id=:loginId AND msg_type IN (:types) AND text_content LIKE '%' || :keyword || '%' ORDER BY sort_code DESC")
    suspend fun searchMessages(loginId: Int, types: List<Int>, keyword: String): List<ChatMessageEntity>

    /** The same within one conversation. */
    @Query("SELECT * FROM chat_message_list WHERE login_id=:loginId AND conversation_id=:conversationId AND msg_type IN (:types) AND text_content LIKE '%' || :keyword || '%' ORDER BY sort_code DESC")
    suspend fun searchConversationMessages(loginId: Int, conversationId: Int, types: List<Int>, keyword: String): List<ChatMessageEntity>

    /** The login's messages of the given types in every conversation, newest first. */
    @Query("SELECT * FROM chat_message_list WHERE login_id=:loginId AND msg_type IN (:types) ORDER BY sort_code DESC")
    suspend fun getLoginMessagesByTypes(loginId: Int, types: List<Int>): List<ChatMessageEntity>

    // Pages of a conversation's messages, by sort code; afterSortCode is the conversation's
    // clear-history point ("" when it has none): messages up to it are not shown.

    /** The newest [limit] messages, newest first. */
    @Query("SELECT * FROM chat_message_list WHERE login_id=:loginId AND conversation_id=:conversationId AND sort_code>:afterSortCode ORDER BY sort_code DESC LIMIT :limit")
    suspend fun getLatestMessages(loginId: Int, conversationId: Int, afterSortCode: String, limit: Int): List<ChatMessageEntity>

    /** The [limit] messages just older than [beforeSortCode], newest first. */
    @Query("SELECT * FROM chat_message_list WHERE login_id=:loginId AND conversation_id=:conversationId AND sort_code<:beforeSortCode AND sort_code>:afterSortCode ORDER BY sort_code DESC LIMIT :limit")
    suspend fun getMessagesBefore(loginId: Int, conversationId: Int, beforeSortCode: String, afterSortCode: String, limit: Int): List<ChatMessageEntity>

    /** The [limit] messages just newer than [afterSortCode], oldest first. */
    @Query("SELECT * FROM chat_message_list WHERE login_id=:loginId AND conversation_id=:conversationId AND sort_code>:afterSortCode ORDER BY sort_code ASC LIMIT :limit")
    suspend fun getMessagesAfter(loginId: Int, conversationId: Int, afterSortCode: String, limit: Int): List<ChatMessageEntity>
}
