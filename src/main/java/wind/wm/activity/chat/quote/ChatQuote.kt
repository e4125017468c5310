package wind.wm.activity.chat.quote

import java.io.Serializable
import strings.DefaultStrings
import wind.iwind.chat.emoji.model.ImEmojicon
import wind.net.model.response.FunctionProfileInfo
import wind.net.model.response.MessageInfo
import wind.net.model.response.MultiMessagesInfo
import wind.net.model.response.VoiceInfo
import wind.wm.model.ChatMessageModel

/**
 * The message that a sent text quotes, as the text's row shows it above its own text: the quoted
 * message's tag, sender and send time, a summary line ([textContent]) and what its kind needs to
 * be shown and opened (a picture's thumbnail, a file's name, a card, a voice clip, a record).
 */
sealed class ChatQuote(
    val msgTag: String,
    val senderId: Int,
    val sendTime: Long,
    val textContent: String
) : Serializable {

    companion object {
        /**
         * The quote of the message parsed as [info] (by its bodyType; a text for kinds without a
         * quote form of their own).
         */
        @JvmStatic
        fun create(info: MessageInfo, msgTag: String, senderId: Int, sendTime: Long): ChatQuote =
            when (info.bodyType) {
                1 -> info.pictureInfo.let {
                    ImageQuote(msgTag, senderId, sendTime, it?.pictureMessage, it?.thumbnailTag.orEmpty(),
                        it?.pictureTag.orEmpty(), it?.thumbWidth ?: 0, it?.thumbHeight ?: 0)
                }
                24 -> info.videoInfo.let {
                    VideoQuote(msgTag, senderId, sendTime, it?.picMessage, it?.thumbnailTag.orEmpty(),
                        it?.videoTag.orEmpty(), it?.thumbWidth ?: 0, it?.thumbHeight ?: 0, it?.videoDuration?.toInt() ?: 0)
                }
                12 -> FileQuote(msgTag, senderId, sendTime, info.imFileInfo?.fileName1.orEmpty(), info.imFileInfo?.fileTag.orEmpty())
                9 -> VoiceQuote(msgTag, senderId, sendTime, info.voiceInfo)
                10 -> CardQuote(msgTag, senderId, sendTime, info.functionInfo?.profileInfo)
                21 -> MultipleQuote(msgTag, senderId, sendTime, info.multiMessagesInfo)
                else -> TextQuote(msgTag, senderId, sendTime, info.chatInfo?.chatMessage.orEmpty())
            }
    }
}

/** A quoted text; [bigEmoji] when the text is one big expression. */
class TextQuote(msgTag: String, senderId: Int, sendTime: Long, text: String) :
    ChatQuote(msgTag, senderId, sendTime, text) {
    val bigEmoji: ImEmojicon? = ChatMessageModel.createEmojicon(text)
}

/** A quoted picture: its thumbnail (bytes as sent, and tag) and size. */
class ImageQuote(
    msgTag: String, senderId: Int, sendTime: Long,
    val thumbData: ByteArray?,
    val thumbTag: String,
    val fileTag: String,
    val thumbWidth: Int,
    val thumbHeight: Int
) : ChatQuote(msgTag, senderId, sendTime, DefaultStrings.IMAGE_MSG)

/** A quoted video: its thumbnail (bytes as sent, and tag), size and duration (seconds). */
class VideoQuote(
    msgTag: String, senderId: Int, sendTime: Long,
    val thumbData: ByteArray?,
    val thumbTag: String,
    val fileTag: String,
    val thumbWidth: Int,
    val thumbHeight: Int,
    val duration: Int = 0
) : ChatQuote(msgTag, senderId, sendTime, DefaultStrings.VIDEO_MSG)

/** A quoted file. */
class FileQuote(msgTag: String, senderId: Int, sendTime: Long, val fileName: String, val fileTag: String) :
    ChatQuote(msgTag, senderId, sendTime, DefaultStrings.FILE_MSG + fileName)

/** A quoted voice clip. */
class VoiceQuote(msgTag: String, senderId: Int, sendTime: Long, val voice: VoiceInfo?) :
    ChatQuote(msgTag, senderId, sendTime, DefaultStrings.VOICE_MSG)

/** A quoted personal card. */
class CardQuote(msgTag: String, senderId: Int, sendTime: Long, val card: FunctionProfileInfo?) :
    ChatQuote(msgTag, senderId, sendTime, DefaultStrings.CARD_MSG)

/** A quoted message record (merged forward). */
class MultipleQuote(msgTag: String, senderId: Int, sendTime: Long, val multiple: MultiMessagesInfo?) :
    ChatQuote(msgTag, senderId, sendTime, DefaultStrings.HISTORY_MSG + multiple?.messageTitle.orEmpty())
