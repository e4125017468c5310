package wind.wm.activity.chat.chatrow

import android.view.ViewGroup

import wind.wm.clouddisk.DownloadType
import wind.wm.model.ChatMessageModel

/**
 * These are the operations a chat row asks its host to perform on a message. downloadFile may
 * receive a null tag, sendId, name or type (the host picks them) and reports back through an
 * optional String callback.
 */
interface ChatRowActions {
    fun onResend(model: ChatMessageModel)
    fun onCancel(model: ChatMessageModel)
    fun onOpen(model: ChatMessageModel)
    fun onAvatarClick(model: ChatMessageModel)
    fun canSelect(model: ChatMessageModel): Boolean
    fun onDelete(model: ChatMessageModel)
    fun onRetry(model: ChatMessageModel)
    fun onLongPress(container: ViewGroup, model: ChatMessageModel): Boolean
    fun downloadFile(
        model: ChatMessageModel,
        fileTag: String?,
        sendId: Int?,
        saveFileName: String?,
        type: DownloadType?,
        callback: ((String) -> Unit)?
    )
}
