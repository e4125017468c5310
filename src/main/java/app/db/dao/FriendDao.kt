/*
 * Room DAO for FRIEND_LIST: bulk inserts replace stored rows, reads and searches filter by
 * login_id, and the Flow queries re-emit on any change to the table.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import entity.ChatInfo2

@Dao
interface FriendDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFriends(friends: List<ChatInfo2>)

    /**
     * Returns null when the login has no friend with that id.
     */
    @Query("SELECT * FROM FRIEND_LIST WHERE login_id=:loginId AND im_user_id=:imUserId")
    suspend fun getFriend(loginId:Int,imUserId: Int): ChatInfo2?

    @Query("SELECT * FROM friend_list WHERE login_id=:loginId")
    suspend fun getFriends(loginId: Int): List<ChatInfo2>

    /**
     * Rows are matched by the entity's primary key; returns how many were removed.
     */
    @Delete
    suspend fun deleteFriends(friends: List<ChatInfo2>):Int

    /**
     * Not suspend, so it blocks the calling thread; returns the number of rows removed.
     */
    @Query("DELETE FROM FRIEND_LIST WHERE login_id=:loginId")
    fun deleteAllFriends(loginId: Int):Int

    /**
     * Filters only by im_user_id, so the signature changes on that user's rows under every login.
     */
    @Query("UPDATE FRIEND_LIST SET signature=:sign WHERE im_user_id=:imUserId")
    suspend fun updateSignature(imUserId: Int, sign: String)

    @Query("SELECT * FROM friend_list WHERE login_id=:loginId")
    fun observeFriends(loginId: Int): Flow<List<ChatInfo2>>

    @Query("SELECT * FROM FRIEND_LIST WHERE login_id=:loginId AND im_user_id=:imUserId")
    fun observeFriend(loginId: Int, imUserId: Int): Flow<ChatInfo2?>

    /**
     * The keyword is a LIKE pattern tested against the name and both pinyin columns, so an empty
     * keyword matches every non-null name.
     */
    @Query("SELECT * FROM FRIEND_LIST WHERE (name LIKE '%' || :keyword || '%' OR pinyin_name  LIKE '%' || :keyword || '%'  OR first_pinyin_name  LIKE '%' || :keyword || '%') AND login_id=:loginId ")
    suspend fun searchFriends(loginId: Int, keyword: String): List<ChatInfo2>
}
