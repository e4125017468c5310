/*
 * Room DAO for GROUP_LIST, addressed by login_id and group_id. Groups are inserted whole with
 * REPLACE, then single columns change through targeted UPDATE statements. Observers receive each
 * change through the Flow queries, which Room re-runs when the table changes. getGroupWithDetail
 * returns the richer GroupDetail type from the same rows.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import entity.ConversationInfo
import entity.GroupDetail
import wind.wm.model.GroupRole

@Dao
interface GroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroups(groups: List<ConversationInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroup(entity: ConversationInfo)

    /**
     * type is compared with group_type as a plain integer.
     */
    @Query("SELECT * FROM GROUP_LIST WHERE login_id=:loginId AND group_type=:type")
    fun observeGroupsByType(loginId: Int, type: Int): Flow<List<ConversationInfo>>

    @Query("SELECT * FROM group_list WHERE login_id=:loginId")
    suspend fun getAllGroups(loginId: Int): List<ConversationInfo>

    @Query("SELECT * FROM group_list WHERE login_id=:loginId")
    fun observeAllGroups(loginId: Int): Flow<List<ConversationInfo>>

    /**
     * Deletes by each entity's primary key; entities that are not stored are skipped.
     */
    @Delete
    suspend fun deleteGroups(groups: List<ConversationInfo>)

    @Query("DELETE FROM group_list WHERE login_id=:loginId AND group_id=:groupId")
    suspend fun deleteGroup(loginId: Int, groupId: Int)

    /**
     * Emits null while no matching row exists, including after deleteGroup removes it.
     */
    @Query("SELECT * FROM group_list WHERE login_id=:loginId AND group_id=:groupId")
    fun observeGroup(loginId: Int, groupId: Int): Flow<ConversationInfo?>

    @Query("SELECT * FROM GROUP_LIST WHERE group_id=:groupId AND login_id=:loginId")
    @Transaction
    fun getGroupWithDetail(loginId: Int, groupId: Int): Flow<GroupDetail?>

    @Query("UPDATE GROUP_LIST SET group_control = :control WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun updateGroupControl(loginId: Int, groupId: Int, control: Long)

    @Query("UPDATE GROUP_LIST SET bulletin = :bulletin WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun updateBulletin(loginId: Int, groupId: Int, bulletin: String)

    @Query("SELECT * FROM group_list WHERE login_id=:loginId AND group_id=:groupId")
    suspend fun getGroup(loginId: Int, groupId: Int): ConversationInfo?

    @Query("UPDATE GROUP_LIST SET manager_list = :managerList,group_role=:groupRole WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun updateManagersAndRole(loginId: Int, groupId: Int, managerList: String, groupRole: GroupRole)

    /**
     * Adds to the stored value in SQL instead of overwriting it. A count of 10 with addCount 3
     * becomes 13, and a negative addCount lowers it. updateMemberCountAndManagers, by contrast,
     * sets an absolute count.
     */
    @Query("UPDATE GROUP_LIST SET member_count = member_count+ :addCount WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun addMemberCount(loginId: Int, groupId: Int, addCount: Int)

    @Query("UPDATE GROUP_LIST SET member_count = :memberCount,manager_list=:managerList WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun updateMemberCountAndManagers(loginId: Int, groupId: Int, memberCount: Int, managerList: String)

    /**
     * Sets the creator id and the login's role in one statement, so a reader never sees one
     * changed without the other.
     */
    @Query("UPDATE GROUP_LIST SET create_user_id = :imUserId,group_role=:groupRole WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun updateGroupOwner(loginId: Int, groupId: Int, imUserId: Int, groupRole: GroupRole)


    /**
     * The two pinyin columns are written together with the name because searchGroups matches on
     * all three.
     */
    @Query("UPDATE GROUP_LIST SET name=:groupName,first_pinyin_name=:firstPinYinOfName,pinyin_name=:pinyinOfName WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun updateGroupName(loginId: Int, groupId: Int, groupName: String,firstPinYinOfName:String,pinyinOfName:String)

    /**
     * Returns null when the group is not stored for this login.
     */
    @Query("SELECT version FROM GROUP_LIST WHERE group_id=:groupId AND login_id=:loginId")
    suspend fun getGroupVersion(loginId: Int, groupId: Int): Int?

    @Query("SELECT * FROM group_list WHERE (name LIKE '%' || :keyword || '%' OR pinyin_name  LIKE '%' || :keyword || '%'  OR first_pinyin_name  LIKE '%' || :keyword || '%') AND login_id=:loginId ")
    suspend fun searchGroups(loginId: Int, keyword: String): List<ConversationInfo>
}
