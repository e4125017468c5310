/*
 * Room DAO over CONVERSATION_WITH_MESSAGE_LIST. Its queries address rows by login_id and
 * conversation_id, so conversations of different logins stay apart; loginUpdateMessageStatus is
 * the one statement with no login filter. Rows are written whole by the insert methods, then
 * single UPDATE statements change chosen columns of a row that already exists. The two Flow
 * queries are re-run by Room whenever this table changes, so each write here reaches their
 * collectors without further calls.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters

import kotlinx.coroutines.flow.Flow

import model.ConversationModel2
import entity.ConversationEntity
import wind.wm.db.ConversationConverters
import wind.wm.db.entity.ChatMessageStatus

@Dao
@TypeConverters(ConversationConverters::class)
interface ConversationWithMessageDao {

    /**
     * Returns null when no row matches; LIMIT 1 keeps only the first match.
     */
    @Query("SELECT * FROM CONVERSATION_WITH_MESSAGE_LIST WHERE login_id=:loginId AND conversation_id=:conversationId LIMIT 1")
    suspend fun getConversation(loginId: Int, conversationId: Int): ConversationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversation(entity: ConversationEntity)

    /**
     * REPLACE means an incoming row whose primary key is already stored replaces that row
     * wholesale, so columns left unset on the entity are overwritten too.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversations(list: List<ConversationEntity>)

    /**
     * Rewrites the last-message columns and returns the number of rows changed; 0 means no row
     * exists for this login and conversation, and nothing is inserted. The sticky, hide, mute and
     * unread columns keep their values.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET send_user_id=:sendUserId,message_date=:messageDate,message_time=:messageTime,msg_tag=:msgTag,local_delete_msg_tag=:localDeleteMsgTag,local_delete_msg_sort_code=:localDeleteMsgSortCode,original_msg=:originalMsg,text_content=:textContent,msg_status=:msgStatus WHERE login_id=:loginId AND conversation_id=:conversationId")
    suspend fun updateMessage(
        loginId: Int,
        conversationId: Int,
        sendUserId: Int,
        messageDate: String,
        messageTime: Long,
        msgTag: String,
        localDeleteMsgTag: String,
        localDeleteMsgSortCode: String,
        originalMsg: String,
        textContent: String,
        msgStatus: ChatMessageStatus
    ): Int

    /**
     * Returns the number of rows changed, so 0 tells the caller the conversation is not stored.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET sticky_top=:isSticky WHERE login_id=:loginId AND conversation_id=:conversationId")
    suspend fun setStickyTop(loginId: Int, conversationId: Int, isSticky: Boolean): Int

    /**
     * Hidden rows stay in the table and in getAllConversations; only observeConversationSummaries
     * drops them through its hide = 0 test.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET hide=:isHide WHERE login_id=:loginId AND conversation_id=:conversationId ")
    suspend fun setHidden(loginId: Int, conversationId: Int, isHide: Boolean)

    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET temp_conversation=:tempConversation WHERE login_id=:loginId AND conversation_id=:conversationId")
    suspend fun updateTempConversation(loginId: Int, conversationId: Int, tempConversation: Int)

    /**
     * Leaves out the row whose conversation_id is -1 but, unlike observeConversationSummaries,
     * keeps hidden rows.
     */
    @Query("SELECT * FROM conversation_with_message_list WHERE login_id=:loginId AND conversation_id != -1")
    suspend fun getAllConversations(loginId: Int): List<ConversationEntity>

    /**
     * Ids with no stored row are absent from the result, and an empty list gives an empty result.
     */
    @Query("SELECT * FROM conversation_with_message_list WHERE login_id=:loginId AND conversation_id IN (:list)")
    suspend fun getConversationsByIds(loginId: Int, list: List<Int>): List<ConversationEntity>

    /**
     * Newest first by message_time over all of the login's rows, hidden rows and the -1 row
     * included; count 3 over five rows returns the three with the largest message_time.
     */
    @Query("SELECT * FROM CONVERSATION_WITH_MESSAGE_LIST WHERE login_id=:loginId ORDER BY message_time DESC LIMIT :count")
    suspend fun getRecentConversations(loginId: Int, count: Int): List<ConversationEntity>

    @Query("DELETE FROM CONVERSATION_WITH_MESSAGE_LIST WHERE login_id=:loginId AND conversation_id=:conversationId ")
    suspend fun deleteConversation(loginId: Int, conversationId: Int)

    /**
     * Deletes this login's rows whose id is below 10000000 and not in validList, and returns how
     * many went. Ids at or above 10000000 are always kept. With stored ids 5, 7 and 10000001 and
     * validList [5], only 7 is deleted. An empty validList deletes every row below 10000000.
     */
    @Query("DELETE FROM conversation_with_message_list WHERE login_id=:loginId AND conversation_id < 10000000 AND conversation_id NOT IN (:validList)")
    suspend fun deleteStaleConversations(loginId: Int, validList: List<Int>): Int

    /**
     * Matches the name in NAME_LIST joined by id, not the message text, so a conversation without
     * a NAME_LIST row never appears. The keyword is a LIKE pattern: % and _ inside it act as
     * wildcards.
     */
    @Query("SELECT C.* FROM CONVERSATION_WITH_MESSAGE_LIST AS C JOIN NAME_LIST AS N ON N.ID = C.CONVERSATION_ID WHERE N.name LIKE '%' || :keyword || '%' AND C.LOGIN_ID=:loginId ORDER BY C.MESSAGE_TIME DESC")
    suspend fun searchConversations(loginId: Int, keyword: String): List<ConversationEntity>

    /**
     * Reads only the columns ConversationModel2 maps and skips hidden rows. Sticky rows
     * (sticky_top 1) come before the rest, and each group is ordered newest message first. The
     * whole list is re-emitted on any change to the table.
     */
    @Query("SELECT C.conversation_id,C.sticky_top,C.send_user_id,C.message_date,C.message_time,C.original_msg,c.text_content,c.msg_status,C.no_disturbance,C.unread_count,C.temp_unread,C.temp_conversation FROM CONVERSATION_WITH_MESSAGE_LIST C WHERE C.hide = 0 AND C.login_id=:loginId ORDER BY C.sticky_top DESC,C.message_time DESC")
    @Transaction
    fun observeConversationSummaries(loginId: Int): Flow<List<ConversationModel2>>


    /**
     * Resets both unread markers on every conversation of the login, so observeUnreadConversations
     * then emits none of them.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET unread_count=0,temp_unread=0 WHERE login_id=:loginId")
    suspend fun clearUnread(loginId: Int)

    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET unread_count=0,temp_unread=0 WHERE login_id=:loginId AND conversation_id=:conversationId ")
    suspend fun clearUnreadForConversation(loginId: Int, conversationId: Int)

    /**
     * Sets only the flag and leaves unread_count alone. observeUnreadConversations then includes
     * the row even with a count of 0, unless the row is muted.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET temp_unread=1 WHERE login_id=:loginId AND conversation_id=:conversationId ")
    suspend fun setTempUnread(loginId: Int, conversationId: Int)

    /**
     * setStickyTop stores true as 1, which is what this compares against; the -1 row is excluded.
     */
    @Query("SELECT conversation_id FROM CONVERSATION_WITH_MESSAGE_LIST WHERE login_id=:loginId AND conversation_id!=-1 AND sticky_top = 1")
    suspend fun getStickyTopIds(loginId: Int): List<Int>

    @Query("SELECT conversation_id FROM conversation_with_message_list WHERE login_id=:loginId AND temp_unread =1")
    suspend fun getTempUnreadIds(loginId: Int): List<Int>

    /**
     * Declared without suspend, so it blocks the calling thread, unlike the other writes here.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET no_disturbance=:noDisturbance WHERE login_id=:loginId AND conversation_id=:conversationId")
    fun setNoDisturbance(loginId: Int, conversationId: Int, noDisturbance: Boolean)

    /**
     * A row appears when unread_count is non-zero or temp_unread is 1, and only while
     * no_disturbance is off.
     */
    @Query("SELECT * FROM CONVERSATION_WITH_MESSAGE_LIST WHERE login_id=:loginId AND (unread_count!=0 or temp_unread=1) AND no_disturbance=0")
    fun observeUnreadConversations(loginId: Int): Flow<List<ConversationEntity>>

    /**
     * With the default arguments both message columns are set to empty strings, while date, time
     * and status keep their values. Returns the number of rows changed.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET original_msg=:originalMsg,text_content=:textContent WHERE login_id=:loginId AND conversation_id=:conversationId")
    suspend fun cleanMessage(
        loginId: Int,
        conversationId: Int,
        originalMsg: String = "",
        textContent: String = ""
    ): Int

    /**
     * There is no login_id filter, so every row in the table moves from before to after. With the
     * defaults, each SENDING status becomes FAIL. Returns the number of rows changed.
     */
    @Query("UPDATE CONVERSATION_WITH_MESSAGE_LIST SET msg_status=:after WHERE msg_status=:before")
    suspend fun loginUpdateMessageStatus(
        before: ChatMessageStatus = ChatMessageStatus.SENDING,
        after: ChatMessageStatus = ChatMessageStatus.FAIL
    ): Int
}
