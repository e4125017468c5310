package wind.wm.activity.chat.view

import android.view.ViewGroup
import wind.wm.activity.chat.chatrow.ChatRowActions
import wind.wm.clouddisk.DownloadType
import wind.wm.model.ChatMessageModel

/**
 * What the chat screen does for its message list: the rows (through [ChatRowActions]), the list
 * adapter and the long-press menu ([ChatFloatMenuManager]) call it; WMChatFragment implements it.
 * The row and menu callers name some actions differently from the screen; those names hand on to
 * the screen's method here.
 */
interface ChatViewActionListener : ChatRowActions {
    fun openPhotoPreview(model: ChatMessageModel)
    fun onMessageClick(model: ChatMessageModel)
    fun onMessageSelect(model: ChatMessageModel)
    fun save2PhotoAlbum(model: ChatMessageModel)
    fun save2FilePhotoAlbum(model: ChatMessageModel)
    fun onMultipleSelectStart(model: ChatMessageModel)
    fun onAvatarLongClick(messageModel: ChatMessageModel): Boolean
    fun openFile(filePath: String)
    fun quote(model: ChatMessageModel)
    fun delete(model: ChatMessageModel)
    fun reEdit(model: ChatMessageModel)
    fun recall(last2MinMessage: Boolean, model: ChatMessageModel)
    fun share(model: ChatMessageModel)
    fun setVoiceMode(isLoudSpeaker: Boolean)
    fun onMessageItemDownloadFile(
        model: ChatMessageModel,
        fileTag: String?,
        sendId: Int?,
        saveFileName: String?,
        type: DownloadType?,
        callback: ((String) -> Unit)?
    )
    fun editImage(model: ChatMessageModel)
    fun onMessageLongClick(container: ViewGroup, model: ChatMessageModel): Boolean
    fun forward(model: ChatMessageModel)
    fun copyText(message: String)
    fun flushPendingMessages()

    /** A row was bound to [message]; screens that show state for some message kinds override it. */
    fun onMessageBound(message: ChatMessageModel) {}

    // The rows' names (ChatRowActions).
    override fun onResend(model: ChatMessageModel) = onRetry(model)
    // A bubble tap (the rows' onOpen) opens the message; an avatar tap (onAvatarClick) the sender's profile.
    override fun onOpen(model: ChatMessageModel) = onMessageClick(model)
    override fun onCancel(model: ChatMessageModel) = onMessageSelect(model)
    override fun canSelect(model: ChatMessageModel): Boolean = onAvatarLongClick(model)
    override fun onDelete(model: ChatMessageModel) = delete(model)
    override fun onLongPress(container: ViewGroup, model: ChatMessageModel): Boolean =
        onMessageLongClick(container, model)
    override fun downloadFile(
        model: ChatMessageModel,
        fileTag: String?,
        sendId: Int?,
        saveFileName: String?,
        type: DownloadType?,
        callback: ((String) -> Unit)?
    ) = onMessageItemDownloadFile(model, fileTag, sendId, saveFileName, type, callback)

    // The long-press menu's names.
    fun onQuote(model: ChatMessageModel) = quote(model)
    fun onRecall(inTime: Boolean, model: ChatMessageModel) = recall(inTime, model)
    fun onMultiSelect(model: ChatMessageModel) = onMultipleSelectStart(model)
    fun onCopy(text: String?) = copyText(text.orEmpty())
    fun onForward(model: ChatMessageModel) = forward(model)
    fun onShare(model: ChatMessageModel) = share(model)
    fun onEdit(model: ChatMessageModel) = editImage(model)
    fun onSave(model: ChatMessageModel) = save2PhotoAlbum(model)
    fun onSaveFile(model: ChatMessageModel) = save2FilePhotoAlbum(model)
    fun onOpenWithOtherApp(path: String) = openFile(path)
    fun onSwitchAudioOutput(isLoudSpeaker: Boolean) = setVoiceMode(isLoudSpeaker)

    /** The menu's mute item (videos); screens without a muted playback leave it. */
    fun onMute(model: ChatMessageModel) {}

    /** The long-press menu closed. */
    fun onMenuDismiss() {}
}
