package wind.wm.activity.chat.viewmodel

import skydata.SkyResult
import wind.wm.model.ChatMessageModel
import wind.wm.network.request.message.SendMessageR7Response
import java.util.concurrent.ConcurrentHashMap

/**
 * The server's answer to a sent message: the tag the server keeps it under and its send time.
 * ChatViewModel.OnSkyCallback records each reply under the local tag of the message it answers
 * (record), and reads it back for that message (getSendRespBean), once.
 */
class SendRespBean(val serverTag: String, val sendTime: String) {

    companion object {
        private val replies = ConcurrentHashMap<String, SendRespBean>()

        /** Keeps the send reply in [result] (a SendMessageR7Response in its list) for [msgTag]. */
        @JvmStatic
        fun record(msgTag: String?, result: SkyResult?) {
            if (msgTag == null || result == null) return
            val rows = result.resultList ?: result.data
            val resp = rows?.firstOrNull { it is SendMessageR7Response } as? SendMessageR7Response ?: return
            val serverTag = resp.serverTag
            if (resp.retCode != 0 || serverTag.isNullOrEmpty()) return
            replies[msgTag] = SendRespBean(serverTag, resp.sendTime.orEmpty())
        }

        /** The recorded reply for [model]'s message, removed as it is read; null when none came. */
        @JvmStatic
        fun getSendRespBean(model: ChatMessageModel): SendRespBean? = replies.remove(model.msgTag)
    }
}
