package wind.wm.model

import java.io.Serializable
import wind.iwind.chat.emoji.model.ImEmojicon
import wind.net.model.response.MessageInfo
import wind.net.model.response.UrlInfo
import wind.wm.activity.search.SearchCallback
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.util.WMFaceUtil

/**
 * One chat message as the chat screens show it: who sent it into which conversation and when,
 * its type, its state, and the text, file or media fields that its type uses. A message made on
 * this device has no server sequence yet (sequenceID -1).
 */
class ChatMessageModel(
    var msgTag: String,
    var loginId: Int,
    var sortCode: String,
    var senderId: Int,
    var conversationId: Int,
    var msgDate: String,
    var msgType: Int,
    var sequenceID: Int = -1,
    isReceived: Boolean = false,
    var msgStatus: ChatMessageStatus = ChatMessageStatus.SUCCESS
) : Serializable, SearchCallback {

    /** Whether the message came from someone else. */
    var isReceive: Boolean = isReceived

    var textContent: String? = null

    /** The big expression the message consists of, if it is one. */
    var bigEmoji: ImEmojicon? = null

    var fileName: String? = null
    var fileSize: Long = 0
    var fileTag: String? = null
    var thumbTag: String? = null
    var thumbWidth: Int = 0
    var thumbHeight: Int = 0

    /** Length of a voice or video, in seconds. */
    var mediaDuration: Int = 0

    var hasRead: Boolean = false

    /** Working data of the screens, e.g. a local path while the file is still being sent. */
    var temp: String? = null

    /** The message as the server sent it, before parsing. */
    var originalMsg: String? = null

    /** The device key of the client that sent it (this device's own messages are not shown twice). */
    var clientInfo: String? = null

    var messageInfo: MessageInfo? = null

    /** The upload addresses the server gave a file message (UrlInfo.resUrl); null until asked. */
    var userInfo: UrlInfo? = null

    /** Where the file goes: the file address of [userInfo]; null while no address is known. */
    val fileUrl: String?
        get() = userInfo?.resUrl?.file?.url

    /** The address the thumbnail was uploaded to. */
    var thumbnailUrl: String? = null

    /** How far the "recalled" notice of this message has been shown; null when not recalled. */
    var recallStatus: RecallStatus? = null

    /** Whether the message is picked in the screens' select mode. */
    var selected: Boolean = false

    enum class RecallStatus {
        UNSHOW,
        SHOWING,
        SHOWED
    }

    companion object {
        /**
         * The local tag of a message made on this device, from the time it was made and a number of
         * ChatSettings' running sequence, e.g. "20261215 235959_7". The server's tag replaces it once
         * the message is sent.
         */
        @JvmStatic
        fun createMessageId(time: String?, sequence: Int): String = "${time.orEmpty()}_$sequence"

        /** The big expression a text consists of, when the whole text is one ("[name]"); else null. */
        @JvmStatic
        fun createEmojicon(message: String?): ImEmojicon? {
            if (message.isNullOrEmpty()) return null
            return WMFaceUtil.getEmojis()?.firstOrNull {
                it != null && it.type == ImEmojicon.Type.BIG_EXPRESSION && it.emojiText == message
            }
        }
    }
}
