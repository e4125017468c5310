package wind.wm.activity.chat.viewmodel

import com.blankj.utilcode.util.GsonUtils
import wind.wm.model.ChatMessageModel

/** Reads the OdumMessageTags tag of a pending send's text. */
object SystemUtil {

    /**
     * The tag [msg] starts with ("TAG|..."): one of OdumMessageTags' request tags, else
     * SRV_TAG_MSG_SEND (a chat message, or no text at all).
     */
    @JvmStatic
    fun getStartMsgTags(msg: String?): String =
        OdumMessageTags.requestTags.firstOrNull { msg?.startsWith(it + OdumMessageTags.SEPARATOR) == true }
            ?: OdumMessageTags.SRV_TAG_MSG_SEND
}

/**
 * The JSON body of a tagged request text (what follows "TAG|" in originalMsg) read as [cls]; null
 * when the text has no tag or the body does not parse.
 */
fun <T> ChatMessageModel.parseBody(cls: Class<T>): T? {
    val text = originalMsg ?: return null
    val tag = SystemUtil.getStartMsgTags(text)
    if (tag == OdumMessageTags.SRV_TAG_MSG_SEND) return null
    return try {
        GsonUtils.fromJson(text.substring(tag.length + OdumMessageTags.SEPARATOR.length), cls)
    } catch (e: Throwable) {
        null
    }
}
