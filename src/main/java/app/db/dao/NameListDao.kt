/*
 * Room DAO for NAME_LIST, an id-to-name table read without any login filter; searchConversations
 * joins it by id.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import entity.ContactInfo

@Dao
interface NameListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNames(names: List<ContactInfo>)

    /**
     * IGNORE keeps an existing row and drops the new one, whereas insertNames overwrites.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertName(entity: ContactInfo)

    @Query("SELECT * FROM NAME_LIST")
    fun observeNames(): Flow<List<ContactInfo>>

    @Query("UPDATE name_list SET name=:name WHERE id=:id")
    suspend fun updateName(id: Int, name: String)
}
