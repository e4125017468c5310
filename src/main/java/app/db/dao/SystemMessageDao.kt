/*
 * Room DAO for SYSTEM_MESSAGE_LIST, whose rows are split by user_action. Rows with 0, 2 or 3 are
 * read by observeMessages, and rows with 1 are tracked per sender through action_status and
 * is_read. Queries are scoped by login_id and pick rows either by message_id or by sender. The
 * Flow queries re-run on any change to the table, so status and read updates reach observers.
 * observeLatestActionPerSender keeps every row tied at a sender's newest message_time, so a tie
 * yields two rows for that sender.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import entity.SystemMessageEntity

@Dao
interface SystemMessageDao {

    /**
     * REPLACE overwrites a stored row with the same primary key; the batch insert below instead
     * keeps the stored row and drops the incoming one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(entity: SystemMessageEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMessages(messages: List<SystemMessageEntity>)

    /**
     * Newest first; rows with user_action 1 are left out.
     */
    @Query("SELECT * FROM SYSTEM_MESSAGE_LIST WHERE login_id=:loginId AND user_action IN(0,2,3) ORDER BY message_time DESC")
    fun observeMessages(loginId: Int): Flow<List<SystemMessageEntity>>

    /** The friend requests (user_action 1) to the login, newest first: the new friends list. */
    @Query("SELECT * FROM SYSTEM_MESSAGE_LIST WHERE login_id=:loginId AND user_action = 1 ORDER BY message_time DESC")
    fun observeFriendRequests(loginId: Int): Flow<List<SystemMessageEntity>>

    /**
     * Returns all action rows from one sender, in no set order.
     */
    @Query("SELECT * FROM SYSTEM_MESSAGE_LIST WHERE login_id=:loginId AND send_user_id =:imUserId AND user_action = 1")
    suspend fun getActionMessages(loginId: Int, imUserId: Int): List<SystemMessageEntity>

    /**
     * Changes one message; updateActionStatusBySender changes all of a sender's action rows at
     * once.
     */
    @Query("UPDATE SYSTEM_MESSAGE_LIST SET action_status=:actionStatus WHERE login_id=:loginId AND message_id=:messageId")
    suspend fun updateActionStatus(loginId: Int, messageId: Int, actionStatus: Byte)

    /**
     * Declared without suspend, so it blocks the calling thread.
     */
    @Query("UPDATE SYSTEM_MESSAGE_LIST SET action_status=:actionStatus WHERE login_id=:loginId AND send_user_id =:imUserId AND user_action = 1")
    fun updateActionStatusBySender(loginId: Int, imUserId: Int, actionStatus: Byte)

    /**
     * Covers user_action 0 and 2 only, so unread rows with 3 are not returned.
     */
    @Query("SELECT * FROM SYSTEM_MESSAGE_LIST WHERE login_id=:loginId AND user_action IN(0,2) AND is_read = 0")
    suspend fun getUnreadMessages(loginId: Int): List<SystemMessageEntity>?

    @Query("UPDATE SYSTEM_MESSAGE_LIST SET is_read=1 WHERE login_id=:loginId AND user_action = 1")
    suspend fun markAllActionsRead(loginId: Int)

    /** Marks a sender's friend requests unread (0) or read (1). */
    @Query("UPDATE SYSTEM_MESSAGE_LIST SET is_read=:isRead WHERE login_id=:loginId AND send_user_id=:imUserId AND user_action = 1")
    suspend fun setSenderActionsRead(loginId: Int, imUserId: Int, isRead: Byte)

    @Query("UPDATE SYSTEM_MESSAGE_LIST SET is_read=1 WHERE login_id=:loginId AND message_id =:messageId")
    suspend fun markRead(loginId: Int, messageId: Int)

    /**
     * All four fields must match exactly; no match gives an empty list.
     */
    @Query("SELECT message_id FROM SYSTEM_MESSAGE_LIST WHERE login_id=:loginId AND send_user_id=:sendUserId AND user_action=:userAction AND group_id=:groupId")
    suspend fun getMessageIds(loginId: Int, sendUserId: Int, userAction: Byte, groupId: Int): List<Int>

    @Query("DELETE FROM SYSTEM_MESSAGE_LIST WHERE login_id=:loginId AND message_id=:messageId")
    suspend fun deleteMessage(loginId: Int, messageId: Int)

    /** Unread action messages (user_action = 1), one row per sender. */
    @Query("SELECT * FROM SYSTEM_MESSAGE_LIST WHERE login_id=:loginId AND user_action = 1 AND is_read = 0 GROUP BY send_user_id HAVING MAX(message_time)")
    fun observeUnreadActionsPerSender(loginId: Int): Flow<List<SystemMessageEntity>>

    /** The most recent action message (user_action = 1) of each sender. */
    @Query("SELECT * FROM SYSTEM_MESSAGE_LIST sml1 WHERE login_id = :loginId AND user_action = 1 AND message_time = (SELECT MAX(message_time) FROM SYSTEM_MESSAGE_LIST sml2 WHERE sml2.send_user_id = sml1.send_user_id AND sml2.login_id = :loginId AND sml2.user_action = 1)")
    fun observeLatestActionPerSender(loginId: Int): Flow<List<SystemMessageEntity>>
}
