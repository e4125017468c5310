/*
 * Room DAO for a per-login key and value table; loginId is a String here, unlike the Int ids of
 * the other DAOs.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import entity.KeyValueEntity

@Dao
interface KeyValueDao {
    /**
     * Exact match on key_column; returns null when the key is not stored.
     */
    @Query("SELECT value_column FROM key_value_list WHERE login_id=:loginId AND key_column=:key")
    suspend fun getValue(loginId: String, key: String): String?

    @Query("SELECT * FROM key_value_list WHERE login_id=:loginId AND key_column LIKE '%' || :keyword || '%'")
    suspend fun searchKeyValues(loginId: String, keyword: String): List<KeyValueEntity>

    /**
     * Emits null until the key is written, then the new value after each insertKeyValue.
     */
    @Query("SELECT value_column FROM key_value_list WHERE login_id=:loginId AND key_column=:key")
    fun observeValue(loginId: String, key: String): Flow<String?>

    /**
     * REPLACE overwrites the stored row that shares the entity's primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeyValue(entity: KeyValueEntity)
}
