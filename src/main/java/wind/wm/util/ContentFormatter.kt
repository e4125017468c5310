package wind.wm.util

import strings.DefaultStrings
import wind.net.model.response.ChatInfo
import wind.net.model.response.FunctionInfo
import wind.wm.manager.ParseManager

/**
 * Turns a message as sent (its original wire text) into what the conversation list shows of it:
 * the text of a text message, a placeholder such as "[图片]" for the other kinds - the same
 * preview a sent message gets (ChatViewModel.emitSendMessage).
 */
object ContentFormatter {

    /** The formatter itself, for callers that reach it as an instance. */
    @JvmStatic
    val instance: ContentFormatter = this

    /** The preview of [originalMsg]; "" when it cannot be read as a message. */
    fun format(originalMsg: String): String {
        val (type, info) = ParseManager.parseTyped(originalMsg) ?: return ""
        return when (type) {
            0, 4 -> (info as? ChatInfo)?.chatMessage.orEmpty()
            1 -> DefaultStrings.TYPE_1_MSG
            9 -> DefaultStrings.TYPE_9_MSG
            12 -> DefaultStrings.TYPE_12_MSG
            21 -> DefaultStrings.TYPE_21_MSG
            24 -> DefaultStrings.TYPE_24_MSG
            // A profile card wins over a group file when both are present.
            10 -> (info as? FunctionInfo)?.let {
                when {
                    it.profileInfo != null -> DefaultStrings.PROFILE_MSG
                    it.groupFileInfo != null -> DefaultStrings.GROUP_FILE_MSG
                    else -> null
                }
            } ?: DefaultStrings.DEFAULT_MSG
            else -> DefaultStrings.DEFAULT_MSG
        }
    }
}
