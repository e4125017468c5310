package wind.wm.activity.chat.model

import android.os.Parcel
import android.os.Parcelable
import wind.wm.activity.coversation.model.ConversationType

/**
 * The chat a chat screen opens (extra "conversation_model"): its kind, id, the name shown in the
 * title and the unread count it had when opened.
 */
class ConversationModel(
    val conversationType: ConversationType,
    val conversationId: Int,
    var name: String?,
    var unreadCount: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(conversationType.ordinal)
        dest.writeInt(conversationId)
        dest.writeString(name)
        dest.writeInt(unreadCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConversationModel> {
        override fun createFromParcel(source: Parcel): ConversationModel =
            ConversationModel(
                ConversationType.values()[source.readInt()],
                source.readInt(),
                source.readString(),
                source.readInt()
            )

        override fun newArray(size: Int): Array<ConversationModel?> = arrayOfNulls(size)
    }
}
