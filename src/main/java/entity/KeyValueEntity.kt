package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/** One setting of a login, stored as text under a key (table key_value_list). */
@Entity(tableName = "key_value_list", primaryKeys = ["login_id", "key_column"])
class KeyValueEntity(
    @ColumnInfo(name = "login_id") var loginId: String,
    @ColumnInfo(name = "key_column") var key: String,
    @ColumnInfo(name = "value_column") var value: String?
)
