package strings

/**
 * The chat module's fixed texts: how a message that is not plain text is shown in a list, a
 * quote or a notification, and a few short notices.
 */
object DefaultStrings {
    /** "Yesterday" before a time, e.g. "昨天 12:30". */
    const val YESTERDAY = "昨天 %s"

    const val IMAGE_MSG = "[图片]"
    const val PICTURE_MSG = IMAGE_MSG
    const val VIDEO_MSG = "[视频]"
    const val VOICE_MSG = "[语音]"
    const val FILE_MSG = "[文件]"
    const val LINK_MSG = "[链接]"
    const val HISTORY_MSG = "[聊天记录]"
    const val CARD_MSG = "[个人名片]"
    const val PROFILE_MSG = CARD_MSG
    const val GROUP_FILE_MSG = "[群文件]"
    const val FUNCTION_MSG = "[功能消息]"
    const val DEFAULT_MSG = "[消息]"

    /** The same texts by message type number (1 picture, 9 voice, 12 file, 21 history, 24 video). */
    const val TYPE_1_MSG = IMAGE_MSG
    const val TYPE_9_MSG = VOICE_MSG
    const val TYPE_12_MSG = FILE_MSG
    const val TYPE_21_MSG = HISTORY_MSG
    const val TYPE_24_MSG = VIDEO_MSG

    const val image = IMAGE_MSG
    const val file = FILE_MSG
    const val voice = VOICE_MSG
    const val userCard = CARD_MSG
    const val combined = HISTORY_MSG
    const val onlineService = "[在线客服]"

    /** Shown when the server refuses a search's input (code 742). */
    const val FALSE_INFO = "输入的信息有误"

    const val networkErrorTip = "网络异常，请检查网络设置"
}
