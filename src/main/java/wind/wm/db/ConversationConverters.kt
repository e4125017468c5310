package wind.wm.db

import androidx.room.TypeConverter
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.model.GroupRole

/**
 * How the chat tables store their enums: a message status as its code (1 sending, 2 delivered,
 * 3 failed), a group role as its role byte.
 */
class ConversationConverters {

    @TypeConverter
    fun fromStatus(status: ChatMessageStatus?): Int = (status ?: ChatMessageStatus.FAIL).code

    @TypeConverter
    fun toStatus(code: Int): ChatMessageStatus = ChatMessageStatus.of(code)

    @TypeConverter
    fun fromGroupRole(role: GroupRole?): Byte = (role ?: GroupRole.OTHER).roleValue

    @TypeConverter
    fun toGroupRole(value: Byte): GroupRole =
        GroupRole.values().firstOrNull { it.roleValue == value } ?: GroupRole.OTHER
}
