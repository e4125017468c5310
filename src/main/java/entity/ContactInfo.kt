package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The name (and avatar) shown for a chat id, a user's or a group's (table name_list). Not scoped by
 * login: the same id shows the same name.
 */
@Entity(tableName = "name_list")
class ContactInfo(
    @PrimaryKey @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "avatar") var avatar: String?
)
