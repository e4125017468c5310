/*
 * Room DAO for GROUP_MEMBER_LIST. It uses group_id and im_user_id with no login filter, inserts
 * members in bulk with REPLACE and removes them per group or by id.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import entity.GroupMemberEntity

@Dao
interface GroupMemberDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMembers(members: List<GroupMemberEntity>)

    /**
     * Changes one user's row in one group; nothing changes if that member is not stored.
     */
    @Query("UPDATE GROUP_MEMBER_LIST SET member_type = :memberType  WHERE group_id=:groupId AND im_user_id=:imUserId")
    suspend fun updateMemberType(groupId: Int, imUserId: Int, memberType: Byte)

    @Query("DELETE FROM GROUP_MEMBER_LIST WHERE group_id=:groupId")
    suspend fun deleteAllMembers(groupId: Int)

    /**
     * Returns how many members were removed; ids that are not stored are skipped.
     */
    @Query("DELETE FROM GROUP_MEMBER_LIST WHERE group_id=:groupId AND im_user_id IN (:memberIds)")
    suspend fun deleteMembers(groupId: Int, memberIds: List<Int>): Int
}
