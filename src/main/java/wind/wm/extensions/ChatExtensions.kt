@file:JvmName("ChatIdExtensions")

package wind.wm.extensions

import android.content.Context
import android.widget.Toast

/**
 * What a conversation id says about the conversation. User ids are above 10000000 (the login
 * flow sorts ids into users and groups by this bound); a positive id up to it is a group.
 */
object ChatExtensions {

    /** The first user id less one: ids above it are users, positive ids up to it groups. */
    const val USER_ID_BOUND = 10000000

    @JvmStatic
    fun isUserId(id: Int): Boolean = id > USER_ID_BOUND

    /** A one-to-one chat is a conversation whose id is the other user's. */
    @JvmStatic
    fun isSingleChat(conversationId: Int): Boolean = isUserId(conversationId)

    @JvmStatic
    fun isGroup(conversationId: Int): Boolean = conversationId in 1..USER_ID_BOUND
}

fun Int.isUserId(): Boolean = ChatExtensions.isUserId(this)

fun Int.isSingleChat(): Boolean = ChatExtensions.isSingleChat(this)

fun Int.isSingleUser(): Boolean = ChatExtensions.isSingleChat(this)

fun Int.isSingleConversationId(): Boolean = ChatExtensions.isSingleChat(this)

fun Int.isGroup(): Boolean = ChatExtensions.isGroup(this)

fun Int.isGroupConversation(): Boolean = ChatExtensions.isGroup(this)

@JvmName("isGroupConversationId")
fun isGroupConversation(conversationId: Int): Boolean = ChatExtensions.isGroup(conversationId)

/** No conversation: 0 or a negative id. */
fun Int.isInvalidId(): Boolean = this <= 0

/** A conversation id (above 0). */
fun Int.isValidId(): Boolean = !isInvalidId()

/**
 * A conversation that the group list does not decide about: a one-to-one chat, kept in the recent
 * list whether or not the user is in any group with the other side.
 */
fun Int.isSpecialId(): Boolean = ChatExtensions.isUserId(this)

/** Whether a message version is [version] or one of its sub-versions ("1.3.1" matches "1.3"). */
infix fun String?.matchVersion(version: String): Boolean = this?.startsWith(version) == true

/** A short toast; nothing for a null or empty text. */
fun showToast(context: Context, text: CharSequence?) {
    if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/** Whether a message's target is the login user himself (its conversation is then the sender's). */
fun isMessageToMySelf(targetId: Int): Boolean = targetId == wind.wm.manager.WMDataCenter.loginUserId
