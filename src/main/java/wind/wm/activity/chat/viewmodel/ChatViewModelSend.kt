package wind.wm.activity.chat.viewmodel

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlinx.coroutines.delay
import wind.net.model.response.BaseInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.VideoInfo
import wind.net.model.response.VoiceInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileType
import wind.wm.clouddisk.UploadCheckpoint
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.extensions.toChatMessageEntity
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.UserModel
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.AvatarDirectory
import wind.wm.util.LogUtil
import wind.wm.util.WMCompressUtil

/*
 * The sends of ChatViewModel that first show and store a local message and then upload its file:
 * cards, pictures/videos picked in the media picker, and voice clips; and the progress steps of
 * the uploads, which refresh the message's row.
 */

/** Shows the new local message in the list and stores it, before its upload or request starts. */
private suspend fun ChatViewModel.showAndSave(localModel: ChatMessageModel) {
    emitSendMessage(SendMessageType.FileType(localModel))
    MessageLocalDataSource.saveMessages(listOf(localModel.toChatMessageEntity()))
}

/** Sends [userModel]'s card, then [withMessage] as a text message when there is one. */
internal suspend fun sendCardMessageSuspend(userModel: UserModel, viewModel: ChatViewModel, withMessage: String?) {
    val localModel = viewModel.getLocalModel(
        ChatViewModel.MessageType.Card2(
            userModel.avatarTag?.toIntOrNull() ?: 0,
            userModel.companyName,
            userModel.userMail,
            userModel.imUserId,
            userModel.name
        )
    ) ?: return
    viewModel.showAndSave(localModel)
    viewModel.sendMessageSync(localModel, localModel.messageInfo?.functionInfo)
    if (!withMessage.isNullOrEmpty()) {
        // The text follows the card, as sendUrlMessage does with its text.
        delay(200)
        viewModel.sendTextMessage(messageContent = withMessage)
    }
}

/**
 * Sends each picked picture or video as its own message: a thumbnail is made and the local message
 * shown, then the file is compressed (kept as it is for [originalSend]) and uploaded with its
 * thumbnail, and the message is sent with the tags the upload gave. A picture whose thumbnail
 * cannot be made is skipped; a failed compression or upload marks its message failed. Then
 * [withMessage] goes as a text message when there is one.
 */
internal suspend fun sendImageVideoItemizedSuspend(
    list: List<WMMediaPickerFileInfo>,
    originalSend: Boolean,
    context: Context,
    viewModel: ChatViewModel,
    withMessage: String?
) {
    list.forEachIndexed { index, info ->
        val uri = Uri.parse(info.uri)
        val isVideo = info.type == WMMediaPickerFileType.VIDEO
        val base = AvatarDirectory.getDirectoryPath() + "send_${System.currentTimeMillis()}_$index"
        val compressPath = base + if (isVideo) ".mp4" else ".jpg"
        val thumbPath = base + "_thumb.jpg"
        val size = if (isVideo) {
            WMCompressUtil.getVideoThumbnail(context, uri, thumbPath)
        } else {
            WMCompressUtil.getImageThumbnail(context, uri, thumbPath)
        }
        if (size == null) {
            LogUtil.log("wm_chat_message", "缩略图生成失败>>>source=${info.uri}")
            return@forEachIndexed
        }
        val messageType = if (isVideo) {
            ChatViewModel.MessageType.VideoMessage(
                uri, compressPath, thumbPath, originalSend, size.first, size.second, videoSeconds(context, uri)
            )
        } else {
            ChatViewModel.MessageType.ImageMessage(uri, compressPath, thumbPath, originalSend, size.first, size.second)
        }
        val localModel = viewModel.getLocalModel(messageType) ?: return
        viewModel.showAndSave(localModel)

        val compressFile = WMCompressUtil.compressFile(
            context, uri, if (isVideo) WMMediaPickerFileType.VIDEO else WMMediaPickerFileType.IMAGE,
            compressPath, originalSend
        )
        if (compressFile == null) {
            viewModel.updateChatMessageStatusWithNetError(localModel)
            return@forEachIndexed
        }
        localModel.fileSize = compressFile.length()

        val uploadResult = WMDiskBridge.uploadImageOrVideo(
            viewModel.conversationId,
            UploadCheckpoint(compressPath, thumbPath),
            false,
            SendImageVideoItemizedResult(viewModel, ChatViewModel.ImageVideoItem(localModel)),
            localModel.msgTag
        ).getOrNull()
        if (uploadResult == null) {
            viewModel.updateChatMessageStatusWithNetError(localModel)
            return@forEachIndexed
        }
        WMDataCenter.keywordIds.remove(uploadResult.keywordId)
        localModel.fileTag = uploadResult.fileTag
        localModel.thumbTag = uploadResult.thumbTag
        val body: BaseInfo = if (isVideo) {
            VideoInfo(localModel.fileSize, localModel.fileTag, localModel.mediaDuration).also {
                it.thumbnailTag = localModel.thumbTag
                it.thumbWidth = localModel.thumbWidth
                it.thumbHeight = localModel.thumbHeight
            }
        } else {
            PictureInfo(localModel.fileSize, localModel.fileTag).also {
                it.thumbnailTag = localModel.thumbTag
                it.thumbWidth = localModel.thumbWidth
                it.thumbHeight = localModel.thumbHeight
            }
        }
        viewModel.sendMessageSync(localModel, body)
    }
    if (!withMessage.isNullOrEmpty()) {
        delay(200)
        viewModel.sendTextMessage(messageContent = withMessage)
    }
}

/** The length of the video behind [uri] in whole seconds; 0 when it cannot be read. */
private fun videoSeconds(context: Context, uri: Uri): Int {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, uri)
        (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L).div(1000).toInt()
    } catch (e: Exception) {
        0
    } finally {
        retriever.release()
    }
}

/**
 * Sends the recorded clip at [filePath] ([duration] seconds): the local message is shown, the clip
 * uploaded and the message sent with the clip's tag, or marked failed when the upload fails.
 */
internal suspend fun ChatViewModel.sendVoiceMessageCoroutine(filePath: String, duration: Float) {
    val seconds = Math.round(duration)
    val localModel = getLocalModel(ChatViewModel.MessageType.Voice(filePath, seconds)) ?: return
    showAndSave(localModel)
    val result = WMDiskBridge.uploadVoice(conversationId, filePath).getOrNull()
    if (result == null) {
        updateChatMessageStatusWithNetError(localModel)
        return
    }
    WMDataCenter.keywordIds.remove(result.keywordId)
    localModel.fileTag = result.fileTag
    LogUtil.info("wm_chat_message", "开始发送消息")
    sendMessageSync(localModel, VoiceInfo(localModel.mediaDuration, localModel.fileTag))
}

// Upload progress: each report refreshes the row of the message being uploaded.

internal suspend fun ChatViewModel.resendFailImageVideoWithCacheAfterUpload(localModel: ChatMessageModel) {
    emitSendMessage(SendMessageType.FileType(localModel))
}

internal suspend fun ChatViewModel.resendFailFileMessageAfterUpload(localModel: ChatMessageModel) {
    emitSendMessage(SendMessageType.FileType(localModel))
}

internal suspend fun ChatViewModel.sendImageVideoItemizedAfterUpload(item: ChatViewModel.ImageVideoItem) {
    emitSendMessage(SendMessageType.FileType(item.localModel))
}

/** A download report of [model]'s file: refreshes the message's row. */
internal suspend fun downloadUpdate(viewModel: ChatViewModel, model: ChatMessageModel) {
    viewModel.emitSendMessage(SendMessageType.FileType(model))
}
